/*
 * Declares the Retrofit HTTP endpoints, each returning an RxJava Single that emits the decoded
 * response body or signals an error. Endpoints with a fixed relative path resolve against the
 * client's base URL, while those with a @Url parameter go to the full address the caller passes.
 * That lets one method serve different regions or deployments. Most calls take the Content-Type
 * header as an argument; the device registration, device activation and person-data calls take
 * none. Bodies are written by whatever converter the Retrofit instance is built with.
 */
package com.global.imac.mobilecivilprotection.data.apiservice;

import com.global.imac.mobilecivilprotection.data.models.account.*;
import com.global.imac.mobilecivilprotection.data.models.communication.*;
import com.global.imac.mobilecivilprotection.data.models.facialdetection.FacialDetectionRequest;
import com.global.imac.mobilecivilprotection.data.models.login.*;
import com.global.imac.mobilecivilprotection.domain.communication.*;
import com.global.imac.mobilecivilprotection.domain.directory.*;
import com.global.imac.mobilecivilprotection.domain.empresa360.*;
import com.global.imac.mobilecivilprotection.domain.models.facialdetection.FacialDetectionModel;
import com.global.imac.mobilecivilprotection.domain.sos.*;
import com.global.imac.mobilecivilprotection.domain.user.genericPlataforma360.GenericPlataforma360Response;

import io.reactivex.rxjava3.core.Single;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * One fixed endpoint per region or product line; all of them return the same
     * StateServicesResponse shape, so callers can switch between them freely.
     */
    @GET("API/JSON/RegistroPlataforma360/Lima")
    Single<StateServicesResponse> getStateServicesLima(@Header("Content-Type") String contentType);

    @GET("API/JSON/RegistroPlataforma360/Honduras")
    Single<StateServicesResponse> getStateServicesHonduras(@Header("Content-Type") String contentType);

    @GET("API/JSON/RegistroPlataforma360/Sigma")
    Single<StateServicesResponse> getStateServicesSigma(@Header("Content-Type") String contentType);

    @GET("API/JSON/RegistroPlataforma360/TJSeguridad360")
    Single<StateServicesResponse> getStateServicesTJSeguridad360(@Header("Content-Type") String contentType);

    @GET("API/JSON/RegistroPlataforma360/Seguridad360")
    Single<StateServicesResponse> getStateServicesSeguridad360(@Header("Content-Type") String contentType);

    @GET("API/JSON/RegistroPlataforma360/Logistica")
    Single<StateServicesResponse> getStateServicesLogistica(@Header("Content-Type") String contentType);

    @GET("API/JSON/RegistroPlataforma360/Electoral")
    Single<StateServicesResponse> getStateServicesElectoral(@Header("Content-Type") String contentType);

    /**
     * Same response shape as the fixed region endpoints, but the caller supplies the whole
     * address.
     */
    @GET
    Single<StateServicesResponse> getStateServicesGeneric360(@Url String url, @Header("Content-Type") String contentType);

    /**
     * The body is an org.json JSONObject; how it reaches the wire depends on the converter
     * configured on the Retrofit instance.
     */
    @POST
    Single<ServicesByUserResponse> postDependenciesByState(@Url String url, @Header("Content-Type") String contentType, @Body JSONObject request);

    @POST("API/ValidarCorreo")
    Single<GenericPlataforma360Response> postMailValidation(@Header("Content-Type") String contentType, @Body MailAccountValidation request);

    @POST("API/ValidarTelefono")
    Single<GenericPlataforma360Response> postPhoneValidation(@Header("Content-Type") String contentType, @Body PhoneAccountValidationRequest request);

    @POST("API/RegistroCuenta")
    Single<RegisterAccountResponse> postRegisterAccount(@Header("Content-Type") String contentType, @Body RegisterAccountRequest request);

    /**
     * The body is typed as Object, so any request shape can be sent; the converter serializes
     * whatever runtime type is passed.
     */
    @POST("API/RegistroModulo")
    Single<RegisterModuleResponse> postRegisterModule(@Header("Content-Type") String contentType, @Body Object request);

    @POST("API/Login")
    Single<LoginResponse> postLogin(@Header("Content-Type") String contentType, @Body LoginClaroRequest request);

    /**
     * From here on the header comes first and the URL second, the reverse of the two calls above.
     * Both are Strings, so a swapped pair still compiles.
     */
    @POST
    Single<CredentialsResponse> postCredentials(@Header("Content-Type") String contentType, @Url String url, @Body CredentialsRequest request);

    @POST
    Single<SOSResponse> postSOS(@Header("Content-Type") String contentType, @Url String url, @Body UserSOSRequest request);

    @POST
    Single<DirectoryResponse> postDirectory(@Header("Content-Type") String contentType, @Url String url, @Body DirectoryRequest request);

    @POST
    Single<LlamadaMultiplataformaResponse> postCallToUser(@Header("Content-Type") String contentType, @Url String url, @Body LlamadaMultiplataformaRequest request);

    /**
     * Location and route updates share the generic response type with the emergency
     * acknowledgements below.
     */
    @POST
    Single<GenericPlataforma360Response> postUbicacionEmpleado(@Header("Content-Type") String contentType, @Url String url, @Body SeguimientoGPS request);

    @POST
    Single<GenericPlataforma360Response> postRouteEmployment(@Header("Content-Type") String contentType, @Url String url, @Body RouteRequest request);

    @POST
    Single<GenericPlataforma360Response> postEmergencyReceived(@Header("Content-Type") String contentType, @Url String url, @Body EmergencyReceivedRequest request);

    @POST
    Single<GenericPlataforma360Response> postEmergencyCallReceived(@Header("Content-Type") String contentType, @Url String url, @Body EmergencyCallRequest request);

    @POST("API/AutoRegistro")
    Single<AutoRegisterUserResponse> postAutoRegisterUser(@Header("Content-Type") String contentType, @Body AutoRegisterUserRequest request);

    /**
     * Takes no Content-Type argument, so the request uses only the converter's defaults.
     */
    @POST("API/RegistroDispositivo")
    Single<RegisterDeviceResponse> registerDevice(@Body RegisterDeviceRequest request);

    @POST("API/ActivarDesactivarDispositivo")
    Single<ActivateOrDeactivateDeviceResponse> deactivateDevice(@Body ActivateOrDeactivateDeviceRequest request);

    /**
     * Despite the get prefix, this is a POST with a request body, sent to a URL the caller
     * supplies.
     */
    @POST
    Single<FacialDetectionModel> getDataOfPerson(@Url String url, @Body FacialDetectionRequest request);
}
