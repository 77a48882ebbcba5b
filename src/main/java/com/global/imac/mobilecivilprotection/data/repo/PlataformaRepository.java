/*
 * Connects the app's screens to two data sources: the remote platform API through ApiService and
 * the local Room tables through the DAOs. Login stores every module the server returns. Later
 * calls (SOS, directory, calls, GPS, emergency acknowledgements) read the first stored Monitoreo
 * row to learn the base URL and user id, then post to a path under that URL. Each server reply is
 * wrapped in a Result carrying a success or error flag and a message. Flavor-specific branches
 * come from BuildConfig.FLAVOR. The one piece of mutable shared state is compositeDisposable,
 * which holds the route-batch uploads started by getLocationForMonitoreo.
 */
package com.global.imac.mobilecivilprotection.data.repo;

import android.location.Location;

import com.global.imac.mobilecivilprotection.BuildConfig;
import com.global.imac.mobilecivilprotection.data.apiservice.ApiService;
import com.global.imac.mobilecivilprotection.data.db.local.room.MonitoreoDatabase;
import com.global.imac.mobilecivilprotection.data.db.local.room.dao.App360Dao;
import com.global.imac.mobilecivilprotection.data.db.local.room.dao.AppUsersDao;
import com.global.imac.mobilecivilprotection.data.db.local.room.dao.Claro360Dao;
import com.global.imac.mobilecivilprotection.data.db.local.room.dao.HealthConditionDao;
import com.global.imac.mobilecivilprotection.data.db.local.room.dao.MonitoreoDao;
import com.global.imac.mobilecivilprotection.data.db.local.room.dao.ProfileDao;
import com.global.imac.mobilecivilprotection.data.mangers.RoutesManager;
import com.global.imac.mobilecivilprotection.data.models.account.ActivateOrDeactivateDeviceRequest;
import com.global.imac.mobilecivilprotection.data.models.account.ActivateOrDeactivateDeviceResponse;
import com.global.imac.mobilecivilprotection.data.models.account.App360;
import com.global.imac.mobilecivilprotection.data.models.account.AppUsers;
import com.global.imac.mobilecivilprotection.data.models.account.AutoRegisterUserRequest;
import com.global.imac.mobilecivilprotection.data.models.account.AutoRegisterUserResponse;
import com.global.imac.mobilecivilprotection.data.models.account.MailAccountValidation;
import com.global.imac.mobilecivilprotection.data.models.account.Monitoreo;
import com.global.imac.mobilecivilprotection.data.models.account.PhoneAccountValidationRequest;
import com.global.imac.mobilecivilprotection.data.models.account.RegisterAccountRequest;
import com.global.imac.mobilecivilprotection.data.models.account.RegisterAccountResponse;
import com.global.imac.mobilecivilprotection.data.models.account.RegisterDeviceRequest;
import com.global.imac.mobilecivilprotection.data.models.account.RegisterDeviceResponse;
import com.global.imac.mobilecivilprotection.data.models.account.RegisterModuleResponse;
import com.global.imac.mobilecivilprotection.data.models.account.ServicesByUserResponse;
import com.global.imac.mobilecivilprotection.data.models.account.StateServicesResponse;
import com.global.imac.mobilecivilprotection.data.models.communication.CredentialsRequest;
import com.global.imac.mobilecivilprotection.data.models.communication.CredentialsResponse;
import com.global.imac.mobilecivilprotection.data.models.communication.EmergencyCallRequest;
import com.global.imac.mobilecivilprotection.data.models.communication.EmergencyReceivedRequest;
import com.global.imac.mobilecivilprotection.data.models.login.LoginClaroRequest;
import com.global.imac.mobilecivilprotection.data.models.login.LoginResponse;
import com.global.imac.mobilecivilprotection.domain.communication.LlamadaMultiplataformaRequest;
import com.global.imac.mobilecivilprotection.domain.communication.LlamadaMultiplataformaResponse;
import com.global.imac.mobilecivilprotection.domain.directory.DirectoryContact;
import com.global.imac.mobilecivilprotection.domain.directory.DirectoryRequest;
import com.global.imac.mobilecivilprotection.domain.directory.DirectoryResponse;
import com.global.imac.mobilecivilprotection.domain.empresa360.RouteRequest;
import com.global.imac.mobilecivilprotection.domain.empresa360.SeguimientoGPS;
import com.global.imac.mobilecivilprotection.domain.sos.SOSResponse;
import com.global.imac.mobilecivilprotection.domain.sos.UserSOSRequest;
import com.global.imac.mobilecivilprotection.domain.user.genericPlataforma360.GenericPlataforma360Response;
import com.global.imac.mobilecivilprotection.extras.utils.DateUtils;
import com.global.imac.mobilecivilprotection.extras.utils.DisposableUtils;
import com.global.imac.mobilecivilprotection.extras.utils.ListUtils;
import com.global.imac.mobilecivilprotection.extras.utils.PhoneInfo;
import com.global.imac.mobilecivilprotection.extras.utils.Result;
import com.global.imac.mobilecivilprotection.extras.utils.StringsUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.observers.DisposableCompletableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.vavr.control.Try;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Implements PlataformaService. Almost every method returns a cold Rx source, so nothing runs
 * until the caller subscribes, and callers choose the schedulers, except in the route-batch path,
 * which sets its own.
 */
public class PlataformaRepository implements PlataformaService {

    /**
     * Dependencies are field-injected, so they are still null while the constructor body runs;
     * they may be used only after injection or after the matching setter has been called.
     */
    @Inject
    ApiService apiService;

    @Inject
    App360Dao app360Dao;

    @Inject
    ProfileDao profileDao;

    @Inject
    Claro360Dao claro360Dao;

    @Inject
    AppUsersDao appUsersDao;

    @Inject
    HealthConditionDao healthConditionDao;

    @Inject
    MonitoreoDao monitoreoDao;

    @Inject
    MonitoreoDatabase monitoreoDatabase;

    @Inject
    RoutesManager routesManager;

    /**
     * Collects the route-upload and local-delete subscriptions started inside
     * getLocationForMonitoreo. Replacing it through the setter leaves earlier subscriptions in the
     * old container.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Setters let a caller swap each collaborator. Most methods read dependencies through the
     * getters, so a replacement takes effect on their next call.
     */
    public void setApiService(final ApiService apiService) {
        this.apiService = apiService;
    }

    public void setApp360Dao(final App360Dao app360Dao) {
        this.app360Dao = app360Dao;
    }

    public void setAppUsersDao(final AppUsersDao appUsersDao) {
        this.appUsersDao = appUsersDao;
    }

    public void setClaro360Dao(final Claro360Dao claro360Dao) {
        this.claro360Dao = claro360Dao;
    }

    public void setCompositeDisposable(final CompositeDisposable compositeDisposable) {
        this.compositeDisposable = compositeDisposable;
    }

    public void setHealthConditionDao(final HealthConditionDao healthConditionDao) {
        this.healthConditionDao = healthConditionDao;
    }

    public void setMonitoreoDao(final MonitoreoDao monitoreoDao) {
        this.monitoreoDao = monitoreoDao;
    }

    public void setMonitoreoDatabase(final MonitoreoDatabase monitoreoDatabase) {
        this.monitoreoDatabase = monitoreoDatabase;
    }

    public void setProfileDao(final ProfileDao profileDao) {
        this.profileDao = profileDao;
    }

    public void setRoutesManager(final RoutesManager routesManager) {
        this.routesManager = routesManager;
    }

    /**
     * Empty on purpose: the injector fills the annotated fields after construction.
     */
    @Inject
    public PlataformaRepository() {
    }

    /**
     * Exposes the container so an owner can clear or dispose pending route uploads.
     */
    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    public ApiService getApiService() {
        return apiService;
    }

    public App360Dao getApp360Dao() {
        return app360Dao;
    }

    public ProfileDao getProfileDao() {
        return profileDao;
    }

    public Claro360Dao getClaro360Dao() {
        return claro360Dao;
    }

    public AppUsersDao getAppUsersDao() {
        return appUsersDao;
    }

    public HealthConditionDao getHealthConditionDao() {
        return healthConditionDao;
    }

    public MonitoreoDao getMonitoreoDao() {
        return monitoreoDao;
    }

    public MonitoreoDatabase getMonitoreoDatabase() {
        return monitoreoDatabase;
    }

    /**
     * getLocationForMonitoreo reads the routesManager field directly rather than through this
     * getter, so both give the same instance only while nobody overrides the getter.
     */
    public RoutesManager getRoutesManager() {
        return routesManager;
    }

    /**
     * Chooses the state-services endpoint from the build flavor fixed at compile time, so each APK
     * always calls exactly one of these branches. Each branch sends a JSON content type header.
     */
    @Override
    public Single<StateServicesResponse> getStateServices() {
        switch (BuildConfig.FLAVOR) {
            case "lima":
                Timber.d("getStateServices> se pedira los de LIMA");
                return getApiService().getStateServicesLima("application/json;charset=UTF-8");
            case "hon":
                Timber.d("getStateServices> se pedira los de Honduras");
                return getApiService().getStateServicesHonduras("application/json;charset=UTF-8");
            // The "sigma" and "dominicana" flavors both call the Sigma endpoint, so they get the
            // same list.
            case "sigma":
                Timber.d("getStateServices> se pedira los de Sigma Dominicana");
                return getApiService().getStateServicesSigma("application/json;charset=UTF-8");
            case "dominicana":
                Timber.d("getStateServices> se pedira los de Sigma Costa Rica");
                return getApiService().getStateServicesSigma("application/json;charset=UTF-8");
            // "tijuana" and "seguridad" use different ApiService methods even though they log the
            // same text.
            case "tijuana":
                Timber.d("getStateServices> se pedira los de Electoral");
                return getApiService().getStateServicesTJSeguridad360("application/json;charset=UTF-8");
            case "seguridad":
                Timber.d("getStateServices> se pedira los de Electoral");
                return getApiService().getStateServicesSeguridad360("application/json;charset=UTF-8");
            case "retail":
                Timber.d("getStateServices> se pedira los de Logistica");
                return getApiService().getStateServicesLogistica("application/json;charset=UTF-8");
            case "electoral":
                Timber.d("getStateServices> se pedira los de Electoral");
                return getApiService().getStateServicesElectoral("application/json;charset=UTF-8");
            // Any flavor not listed, including a new one, falls through to the generic endpoint,
            // and the full URL is passed explicitly here.
            default:
                Timber.d("getStateServices> se pedira los default - Mexico");
                return getApiService().getStateServicesGeneric360("https://control.plataforma.example/CONTROLADOR/API/JSON/RegistroPlataforma360", "application/json;charset=UTF-8");
        }

    }

    /**
     * Unlike most paths in this class, this suffix begins with a slash, so the given url must not
     * end with one. A url of "x" yields "x/API/ServiciosPorUsuario". The body is an empty JSON
     * object.
     */
    @Override
    public Single<ServicesByUserResponse> postDependenciesByState(String url) {
        return getApiService().postDependenciesByState(url.concat("/API/ServiciosPorUsuario"), "application/json;charset=UTF-8", new JSONObject());
    }

    @Override
    public Single<GenericPlataforma360Response> postMailValidation(MailAccountValidation mailAccountValidation) {
        return getApiService().postMailValidation("application/json;charset=UTF-8", mailAccountValidation);
    }

    @Override
    public Single<GenericPlataforma360Response> postPhoneValidation(PhoneAccountValidationRequest phoneAccountValidation) {
        return getApiService().postPhoneValidation("application/json;charset=UTF-8", phoneAccountValidation);
    }

    @Override
    public Single<RegisterAccountResponse> postRegisterAccount(RegisterAccountRequest registerAccountRequest) {
        return getApiService().postRegisterAccount("application/json;charset=UTF-8", registerAccountRequest);
    }

    @Override
    public Single<RegisterModuleResponse> postRegisterModule(Object registerModuleRequest) {
        return getApiService().postRegisterModule("application/json;charset=UTF-8", registerModuleRequest);
    }

    /**
     * Runs the server registration and the local Room update together with zip. Only the server
     * response is returned, and the updated-row count is dropped. If either source fails, the
     * whole Single fails, but a side that already completed is not undone.
     */
    @Override
    public Single<RegisterModuleResponse> updateApp360(App360 app360) {
        return Single.zip(getApiService().postRegisterModule("application/json;charset=UTF-8", app360),
                getApp360Dao().update(app360),
                (registerModuleResponse, integer) -> registerModuleResponse);
    }

    /**
     * Logs in and turns the server reply into a Result. On success the local tables are filled
     * through saveLoginModules.
     */
    @Override
    public Single<Result<LoginResponse>> postLogin(LoginClaroRequest loginClaroRequest) {
        return getApiService().postLogin("application/json;charset=UTF-8", loginClaroRequest)
                .flatMap(loginResponse -> {

                    // A login the server accepts is still rejected here when it carries no
                    // monitoring modules. Every later feature reads the first stored Monitoreo, so
                    // such an account could not use the app.
                    if (loginResponse.isSuccess() &&
                            ListUtils.isEmpty(loginResponse.getMonitoreoModuleRequests())) {
                        // The response object itself is changed to an error, so whoever reads it
                        // through Result sees flags that match the message.
                        loginResponse.setMessage("No puede utilizar esta cuenta para esta aplicación");
                        loginResponse.setSuccess(false);
                        loginResponse.setError(true);
                        return Single.just(Result.error(loginResponse,
                                "No puede utilizar esta cuenta para esta aplicación"));
                    }

                    if (loginResponse.isSuccess()) {
                        Timber.d("Login -> %s", loginResponse);
                        // The stored AppUsers takes its id from the response's Claro360 record and
                        // its credentials from the request. This branch therefore assumes a
                        // successful response always includes that record.
                        return saveLoginModules(
                                new AppUsers(
                                        loginResponse.getClaro360().getId(),
                                        loginClaroRequest.getUser(),
                                        loginClaroRequest.getPassword()),
                                loginResponse);
                    } else {
                        // A failed login writes nothing locally and passes the server message
                        // through.
                        return Single.just(Result.error(loginResponse, loginResponse.getMessage()));
                    }
                });
    }

    @Override
    public Single<List<AppUsers>> checkAppUsers() {
        return getAppUsersDao().getAppUsers();
    }

    /**
     * Builds six independent Room insert Singles and zips them, so all must succeed before the
     * Result is emitted. The generated ids are ignored. If one insert fails, the Single errors and
     * the inserts that already finished stay in the tables.
     */
    @Override
    public Single<Result<LoginResponse>> saveLoginModules(AppUsers appUser, LoginResponse loginResponse) {

        Single<List<Long>> saveAppModule = getApp360Dao().insert(loginResponse.getApp360());
        Single<Long> saveClaroModule = getClaro360Dao().insert(loginResponse.getClaro360());
        Single<List<Long>> saveProfileModule = getProfileDao().insert(loginResponse.getProfile());
        Single<List<Long>> saveHealthCondition = getHealthConditionDao().insert(loginResponse.getHealthCondition());
        Single<List<Long>> saveMonitoreo = getMonitoreoDao().insert(loginResponse.getMonitoreoModuleRequests());
        Single<Long> saveAppUser = getAppUsersDao().insert(appUser);

        return Single.zip(
                saveAppModule,
                saveClaroModule,
                saveProfileModule,
                saveHealthCondition,
                saveAppUser,
                saveMonitoreo,
                (appModuleIds, claroModuleId, profileIds, healthConditionIds, appUserId, monitoreoIds) ->
                        Result.success(loginResponse, loginResponse.getMessage()));
    }

    /**
     * Returns success only for a non-empty list. Every caller that sees isSuccess() indexes
     * getData().get(0) without another check, relying on this rule. An empty or null list becomes
     * an error that carries that same list.
     */
    @Override
    public Single<Result<List<Monitoreo>>> getMonitoreo() {
        return getMonitoreoDao().getAllMonitoreo()
                .flatMap(monitoreos -> {
                    if (monitoreos != null && !monitoreos.isEmpty()) {
                        return Single.just(Result.success(monitoreos, "informacion de monitoreo."));
                    } else {
                        return Single.just(Result.error(monitoreos, "No hay informacion de monitoreo."));
                    }
                });
    }

    /**
     * The suffix is appended with no separator, so baseUrl must end with one. "x/" becomes
     * "x/GeneraCredenciales".
     */
    @Override
    public Single<Result<CredentialsResponse>> getCredentials(String baseUrl, CredentialsRequest credentialsRequest) {
        return getApiService().postCredentials("application/json;charset=UTF-8", baseUrl.concat("GeneraCredenciales"), credentialsRequest)
                .flatMap(credentialsResponse -> {
                    // A null reply is reported as an error Result instead of being passed on as
                    // success.
                    if (credentialsResponse != null) {
                        return Single.just(Result.success(credentialsResponse, "Credenciales para llamada obtenidas"));
                    } else {
                        return Single.just(Result.error(null, "Sin credenciales"));
                    }
                });
    }

    /**
     * Requests call credentials for the first stored monitoring module, using its URL and user id.
     * With no stored module it returns an error Result without contacting the server.
     */
    @Override
    public Single<Result<CredentialsResponse>> requestCall() {
        return getMonitoreo()
                .flatMap(listResult -> {
                    if (listResult.isSuccess()) {
                        return getCredentials(listResult.getData().get(0).getUrl(),
                                new CredentialsRequest(listResult.getData().get(0).getUserId()));
                    } else {
                        return Single.just(Result.error(null, "No se pudieron obtener credenciales"));
                    }
                });
    }

    /**
     * Posts an SOS under the module URL, with user type and service type as extra path segments.
     * The request carries the caller's call credentials, the current day and time formatted by
     * DateUtils, the connection id and the coordinates as strings.
     */
    @Override
    public Single<Result<SOSResponse>> postSOS(String url, String type, String userType, String serviceType, String connectionId, double lat, double lng, Monitoreo monitoreo, CredentialsResponse credentialsResponse) {
        // Positional format pattern. With url "x/", userType "U" and serviceType "S", the path
        // becomes "x/SOS/U/S".
        String pathFormat = "%1$s/%2$s/%3$s";
        return getApiService().postSOS("application/json;charset=UTF-8",
                String.format(pathFormat, url.concat("SOS"), userType, serviceType),
                new UserSOSRequest(
                        monitoreo.getUserId(),
                        type, credentialsResponse.getApikey(),
                        credentialsResponse.getIdsesion(),
                        credentialsResponse.getToken(),
                        DateUtils.convertirDateFormatoDia(new Date()),
                        DateUtils.convertirDateFormatoHora(new Date()),
                        connectionId, String.valueOf(lat), String.valueOf(lng),
                        false, monitoreo.getUserId())
        ).flatMap(sosResponse -> {
            // Success is a string field here, and only the exact text "true" counts. Any other
            // value, such as "True" or "1", gives the retry message.
            if (sosResponse.getSuccess().equals("true")) {
                return Single.just(Result.success(sosResponse, "Solicitud de llamada exitosa"));
            } else {
                return Single.just(Result.error(sosResponse, "Ocurrio un problema al solicitar la llamada, intente de nuevo"));
            }
        });
    }

    /**
     * Convenience form of postSOS that takes URL, user type, service type and user id from the
     * first stored module. Only the caller's connection, position and credentials are supplied
     * from outside.
     */
    @Override
    public Single<Result<SOSResponse>> sendSOS(String connectionId, String type, double lat, double lng, CredentialsResponse credentialsResponse) {
        return getMonitoreo()
                .flatMap(monitoreo -> {
                    if (!monitoreo.isSuccess()) {
                        return Single.just(Result.error(null, monitoreo.getMessage()));
                    }
                    // Safe to index because getMonitoreo reports success only for a non-empty
                    // list.
                    Monitoreo monitoreoData = monitoreo.getData().get(0);
                    return postSOS(monitoreoData.getUrl(), type, monitoreoData.getUserType(),
                            monitoreoData.getServiceType(), connectionId, lat, lng, monitoreoData, credentialsResponse);
                });
    }

    /**
     * Fetches the contact directory for the stored module.
     */
    @Override
    public Single<Result<DirectoryResponse>> getMonitoreoDirectory() {
        return getMonitoreo()
                .flatMap(listResult -> {
                    if (!listResult.isSuccess()) {
                        return Single.just(Result.error(null, listResult.getMessage()));
                    }
                    final Monitoreo monitoreo = listResult.getData().get(0);
                    // For the "sinaloa" and "seguridad" flavors the request values are fixed,
                    // matched case-insensitively. Every other flavor sends the module's own user
                    // type and service type.
                    if (BuildConfig.FLAVOR.equalsIgnoreCase("sinaloa") || BuildConfig.FLAVOR.equalsIgnoreCase("seguridad")) {
                        return postDirectory(monitoreo.getUrl(), new DirectoryRequest("502", "0"));
                    } else {
                        return postDirectory(monitoreo.getUrl(), new DirectoryRequest(monitoreo.getUserType(), monitoreo.getServiceType()));
                    }
                });
    }

    /**
     * The path suffix has no leading slash, so url must end with one. A null reply becomes an
     * error Result.
     */
    @Override
    public Single<Result<DirectoryResponse>> postDirectory(String url, DirectoryRequest directoryRequest) {
        return getApiService().postDirectory("application/json;charset=UTF-8", url.concat("API/ConsultarDirectorio"), directoryRequest)
                .flatMap(directoryResponse -> {
                    if (directoryResponse != null) {
                        return Single.just(Result.success(directoryResponse, "Directorio obtenido"));
                    } else {
                        return Single.just(Result.error(null, "No se pudo obtener el directorio"));
                    }
                });
    }

    /**
     * Asks the platform to call one directory contact. The caller is the stored module's user, and
     * the call list holds just that contact's user id.
     */
    @Override
    public Single<Result<LlamadaMultiplataformaResponse>> callToUser(DirectoryContact directoryContact) {
        return getMonitoreo()
                .flatMap(listResult -> {
                    if (!listResult.isSuccess()) {
                        return Single.just(Result.error(null, listResult.getMessage()));
                    }
                    final Monitoreo monitoreo = listResult.getData().get(0);
                    return postCallToUser(monitoreo.getUrl(),
                            new LlamadaMultiplataformaRequest(
                                    monitoreo.getUserId(),
                                    Collections.singletonList(new LlamadaMultiplataformaRequest.CallsId(directoryContact.getIdUser()))
                            ));
                });
    }

    /**
     * Success depends on the reply holding a non-empty apikey in its credentials block, not on any
     * status flag.
     */
    @Override
    public Single<Result<LlamadaMultiplataformaResponse>> postCallToUser(String url, LlamadaMultiplataformaRequest llamadaMultiplataformaRequest) {
        return getApiService().postCallToUser("application/json;charset=UTF-8", url.concat("API/notificacion/llamada360"), llamadaMultiplataformaRequest)
                .flatMap(llamadaMultiplataformaResponse -> {
                    // Try catches any exception raised on the way, for example when the
                    // credentials block is missing, and treats it as false. A reply without usable
                    // credentials therefore becomes an error Result and the stream does not fail.
                    final boolean success = Try.of(() -> !StringsUtils.isEmpty(
                            llamadaMultiplataformaResponse.getCredencialesResponse().getApikey()))
                            .getOrElse(false);
                    if (success) {
                        return Single.just(Result.success(llamadaMultiplataformaResponse, "Credenciales para llamada"));
                    } else {
                        // The error Result carries no data, only the server's own message.
                        return Single.just(Result.error(null, llamadaMultiplataformaResponse.getMensaje()));
                    }
                });
    }

    /**
     * Reports a GPS position. First it lets RoutesManager decide whether a stored batch of route
     * points should be uploaded. Then it posts the single current position. The batch step always
     * finishes before the position post, and a batch failure does not block it.
     */
    @Override
    public Single<Result<?>> getLocationForMonitoreo(Location location) {
        return getMonitoreo()
                .flatMap((monitoreo) -> {
                    if (!monitoreo.isSuccess()) {
                        return Single.just(Result.error(null, monitoreo.getMessage()));
                    }

                    // Built before the batch step, so its day and time mark when this method ran,
                    // not when the position post is finally sent. The module user id fills two
                    // fields.
                    final SeguimientoGPS seguimientoGPS = new SeguimientoGPS(
                            monitoreo.getData().get(0).getUserId(),
                            monitoreo.getData().get(0).getUserId(),
                            DateUtils.convertirDateFormatoDia(new Date()),
                            DateUtils.convertirDateFormatoHora(new Date()),
                            String.valueOf(location.getLatitude()),
                            String.valueOf(location.getLongitude()),
                            "false",
                            PhoneInfo.getOS(),
                            BuildConfig.BUILD_TYPE,
                            PhoneInfo.getOS(),
                            false);

                    // Wraps the callback-based RoutesManager in a Single. The emitted true only
                    // acts as a trigger for the flatMap below. Every path through the callback
                    // must call onSuccess, or the location post never happens.
                    return Single.create(emitter ->
                            routesManager.newLocationReceived(location,
                                    monitoreo.getData().get(0).getUserId(),
                                    (routeRequests) -> {
                                        // A null list means RoutesManager chose not to send a
                                        // batch this time.
                                        if (routeRequests == null) {
                                            Timber.i("gpsVehicularLote> No se enviara el lote de ruta");
                                            emitter.onSuccess(true);
                                            return;
                                        }

                                        Timber.d("gpsVehicularLote> enviando lote de rutas..");
                                        ListUtils.printInLog("gpsVehicularLote", "se enviaran rutas de las fechas ",
                                                routeRequests.stream().map(RouteRequest::getDate).collect(Collectors.toList()));

                                        // The upload runs on the IO scheduler, and its result is
                                        // handled on the main thread. Its subscription lives in
                                        // the shared compositeDisposable, so disposing that
                                        // container stops it. The outer Single would then never
                                        // emit.
                                        compositeDisposable.add(sendAllRoutes(monitoreo.getData().get(0).getUrl(), routeRequests)
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribeWith(new DisposableCompletableObserver() {
                                                    // Local route rows are removed only after every item
                                                    // in the batch uploaded. Deleting them first would
                                                    // lose points that failed to send.
                                                    @Override
                                                    public void onComplete() {
                                                        Timber.i("gpsVehicularLote> elimiando lote de rutas locales...");
                                                        // The outer Single completes only after the delete
                                                        // callback runs, whatever status it reports.
                                                        DisposableUtils.addDisposableSingleInMainThreadForRoom(compositeDisposable,
                                                                routesManager.deleteAllRoutesOfLocalDb(),
                                                                (status, message, response) -> emitter.onSuccess(true));
                                                    }

                                                    // On failure the local rows stay for a later
                                                    // attempt, and the Single still succeeds so the
                                                    // current position is posted anyway.
                                                    @Override
                                                    public void onError(Throwable e) {
                                                        e.printStackTrace();
                                                        Timber.e("gpsVehicularLote> error al enviar lote de rutas " + e.getMessage());
                                                        emitter.onSuccess(true);
                                                    }
                                                }));
                                    }))
                            .flatMap(o -> postUserLocation(monitoreo.getData().get(0).getUrl(), seguimientoGPS));
                });
    }

    /**
     * Uploads each route item as its own request. The results are ignored, and only completion
     * matters.
     */
    public Completable sendAllRoutes(String url, List<RouteRequest> routeRequests) {
        List<Completable> completables =
                routeRequests.stream()
                        .map(routeRequest -> postUserGpsVehicularLote(url, routeRequest)
                                .ignoreElement())
                        .collect(Collectors.toList());
        // mergeDelayError subscribes to all uploads together and waits for every one. It then
        // signals an error if any failed, so one bad item does not cancel the rest. An empty list
        // completes at once, which lets the caller delete the local rows.
        return Completable.mergeDelayError(completables);
    }

    /**
     * Always wraps the reply as success. A network or HTTP failure arrives as an error of the
     * Single, not as an error Result.
     */
    @Override
    public Single<Result<?>> postUserLocation(String url, SeguimientoGPS seguimientoGPS) {
        return getApiService().postUbicacionEmpleado("application/json;charset=UTF-8",
                url.concat("gpsvehicular"), seguimientoGPS)
                .flatMap(response -> Single.just(Result.success(response, "Ubicacion enviada.")));
    }

    /**
     * Posts one route item to the batch endpoint. As with postUserLocation, only a failed request
     * produces an error.
     */
    public Single<Result<?>> postUserGpsVehicularLote(String url, RouteRequest routeRequest) {
        return getApiService().postRouteEmployment("application/json;charset=UTF-8",
                url.concat("gpsvehicularlote"), routeRequest)
                .flatMap(response -> Single.just(Result.success(response, "Lote Gps enviado.")));
    }

    /**
     * Acknowledges a received emergency notification, posting to the URL of the first stored
     * module. With no stored module it returns an error Result and sends nothing.
     */
    public Single<Result<?>> sendEmergencyReceived(String emergencyId, String hour) {
        return getMonitoreo()
                .flatMap(monitoreo -> !monitoreo.isSuccess() ? Single.just(Result.error(null, monitoreo.getMessage())) :
                        postEmergencyReceived(monitoreo.getData().get(0).getUrl(),
                                new EmergencyReceivedRequest(emergencyId, hour)));
    }

    /**
     * Like the other posts here, any reply is wrapped as success, so the server body is never
     * checked.
     */
    @Override
    public Single<Result<?>> postEmergencyReceived(String url, EmergencyReceivedRequest emergencyReceivedRequest) {
        return getApiService().postEmergencyReceived("application/json;charset=UTF-8",
                url.concat("RecepcionNotificacion"), emergencyReceivedRequest)
                .flatMap(response -> Single.just(Result.success(response, "Emergencia recibida")));
    }

    /**
     * Acknowledges that an emergency call was answered. The caller's socket, session and
     * connection data are combined with the stored module's user id, which the caller does not
     * supply.
     */
    public Single<Result<?>> sendEmergencyCallReceived(String idSocket, String apikey,
                                                       String sessionId, String token,
                                                       String origin, String connectionId, String id) {
        return getMonitoreo()
                .flatMap(monitoreo -> !monitoreo.isSuccess() ? Single.just(Result.error(null, monitoreo.getMessage())) :
                        postEmergencyCallReceived(monitoreo.getData().get(0).getUrl(),
                                new EmergencyCallRequest(idSocket, apikey,
                                        sessionId, token, origin,
                                        monitoreo.getData().get(0).getUserId(),
                                        connectionId, id)));
    }

    /**
     * Suffix with no separator, so url must end with one. Every reply counts as success.
     */
    @Override
    public Single<Result<?>> postEmergencyCallReceived(String url, EmergencyCallRequest emergencyCallRequest) {
        return getApiService().postEmergencyCallReceived("application/json;charset=UTF-8",
                url.concat("respuestaNotificacion"), emergencyCallRequest)
                .flatMap(response -> Single.just(Result.success(response, "Llamada emergencia contestada")));
    }

    /**
     * Nothing is cleared until subscription. Room's clearAllTables may not run on the main thread,
     * so subscribers must use a background scheduler. Stored login data and module rows are
     * removed, after which getMonitoreo reports an error.
     */
    @Override
    public Completable deleteAllTables() {
        return Completable.fromAction(() -> getMonitoreoDatabase().clearAllTables());
    }

    /**
     * Registers a new push token. It reads the stored App360 record, changes it, then sends it
     * through updateApp360, which both posts it to the server and writes it back to Room.
     */
    public Single<RegisterModuleResponse> updateToken(String token) {
        return getApp360Dao().getAll()
                .flatMap(app360 -> {
                    // id360 is copied from the record's user id before the update is sent.
                    app360.setId360(app360.getIdUsuario());
                    app360.setFirebasekey(token);
                    // The record is also marked active and tagged with the module name the
                    // registration endpoint receives.
                    app360.setActivo("1");
                    app360.setModule("app360");
                    return updateApp360(app360);
                });
    }

    /**
     * Passes the request straight to the API with no wrapping or checking.
     */
    public Single<AutoRegisterUserResponse> autoRegisterUser(AutoRegisterUserRequest autoRegisterUserRequest) {
        return getApiService().postAutoRegisterUser("application/json;charset=UTF-8", autoRegisterUserRequest);
    }

    /**
     * Turns a null reply or one flagged as failure into an error of the Single. Subscribers
     * therefore get either a usable response or onError with the fixed message.
     */
    public Single<RegisterDeviceResponse> registerDevice(RegisterDeviceRequest registerDeviceRequest) {
        return getApiService().registerDevice(registerDeviceRequest)
                .map(registerDeviceResponse -> {
                    if (registerDeviceResponse == null || registerDeviceResponse.getFailure()) {
                        throw new Exception("Ocurrio un error al registrar el dispositivo");
                    }
                    return registerDeviceResponse;
                });
    }

    /**
     * Calls the API's deactivate method for both activation and deactivation. The request decides
     * which, and a null or failed reply becomes an error in the same way as registerDevice.
     */
    public Single<ActivateOrDeactivateDeviceResponse> activateOrDeactivateDevice(ActivateOrDeactivateDeviceRequest activateOrDeactivateDeviceRequest) {
        return getApiService().deactivateDevice(activateOrDeactivateDeviceRequest)
                .map(activateOrDeactivateDeviceResponse -> {
                    if (activateOrDeactivateDeviceResponse == null || activateOrDeactivateDeviceResponse.getFailure()) {
                        throw new Exception("Ocurrio un error al desactivar el dispositivo");
                    }
                    return activateOrDeactivateDeviceResponse;
                });
    }
}
