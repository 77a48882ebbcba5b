/*
 * Contract for the platform operations: remote lookups and registrations, login with local saving
 * of the returned modules, SOS and calls, directory queries, location reporting, emergency
 * acknowledgements and wiping local tables. Several operations come in pairs, one taking an
 * explicit URL and one taking only domain arguments, such as postSOS with sendSOS and
 * postDirectory with getMonitoreoDirectory. Registration calls emit raw response types, while
 * login, SOS, directory, call and location calls wrap their payload in Result.
 */
package com.global.imac.mobilecivilprotection.data.repo;

import android.location.Location;

import com.global.imac.mobilecivilprotection.data.models.account.*;
import com.global.imac.mobilecivilprotection.data.models.communication.*;
import com.global.imac.mobilecivilprotection.data.models.login.*;
import com.global.imac.mobilecivilprotection.domain.communication.*;
import com.global.imac.mobilecivilprotection.domain.directory.*;
import com.global.imac.mobilecivilprotection.domain.empresa360.SeguimientoGPS;
import com.global.imac.mobilecivilprotection.domain.sos.SOSResponse;
import com.global.imac.mobilecivilprotection.domain.user.genericPlataforma360.GenericPlataforma360Response;
import com.global.imac.mobilecivilprotection.extras.utils.Result;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface PlataformaService {
    Single<StateServicesResponse> getStateServices();

    Single<ServicesByUserResponse> postDependenciesByState(String url);

    Single<GenericPlataforma360Response> postMailValidation(MailAccountValidation mailAccountValidation);

    Single<GenericPlataforma360Response> postPhoneValidation(PhoneAccountValidationRequest phoneAccountValidation);

    Single<RegisterAccountResponse> postRegisterAccount(RegisterAccountRequest registerAccountRequest);

    Single<RegisterModuleResponse> postRegisterModule(Object registerModuleRequest);

    /**
     * Takes an App360 but emits the module registration response type.
     */
    Single<RegisterModuleResponse> updateApp360(App360 app360);

    Single<Result<LoginResponse>> postLogin(LoginClaroRequest loginClaroRequest);

    Single<List<AppUsers>> checkAppUsers();

    /**
     * Takes the user and the login reply together and emits a Result wrapping that reply type.
     */
    Single<Result<LoginResponse>> saveLoginModules(AppUsers appUser, LoginResponse loginResponse);

    Single<Result<List<Monitoreo>>> getMonitoreo();

    Single<Result<CredentialsResponse>> getCredentials(String baseUrl, CredentialsRequest credentialsRequest);

    Single<Result<CredentialsResponse>> requestCall();

    /**
     * Coordinates travel as doubles here, whereas RouteRequest, as built by RoutesManager, stores
     * them as strings.
     */
    Single<Result<SOSResponse>> postSOS(String url, String type, String userType, String serviceType, String connectionId, double lat, double lng, Monitoreo monitoreo, CredentialsResponse credentialsResponse);

    Single<Result<SOSResponse>> sendSOS(String connectionId, String type, double lat, double lng, CredentialsResponse credentialsResponse);

    Single<Result<DirectoryResponse>> getMonitoreoDirectory();

    Single<Result<DirectoryResponse>> postDirectory(String url, DirectoryRequest directoryRequest);

    Single<Result<LlamadaMultiplataformaResponse>> callToUser(DirectoryContact directoryContact);

    Single<Result<LlamadaMultiplataformaResponse>> postCallToUser(String url, LlamadaMultiplataformaRequest llamadaMultiplataformaRequest);

    /**
     * Result<?> leaves the payload type open, so callers get no typed value from these location
     * and acknowledgement calls.
     */
    Single<Result<?>> getLocationForMonitoreo(Location location);

    Single<Result<?>> postUserLocation(String url, SeguimientoGPS seguimientoGPS);

    Single<Result<?>> postEmergencyReceived(String url, EmergencyReceivedRequest emergencyReceivedRequest);

    Single<Result<?>> postEmergencyCallReceived(String url, EmergencyCallRequest emergencyCallRequest);

    /**
     * Completable signals only completion or an error, with no value.
     */
    Completable deleteAllTables();
}
