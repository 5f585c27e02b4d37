package com.fenvivel.ilg.API;

public class ApiClient {

    public static final String baseUrl = "http://203.0.113.10";

    public static String buildUrl(String endPoint){

        // The system property ilg.api.baseUrl points the app at another server, such as the stand-in in stubs/.
        return System.getProperty("ilg.api.baseUrl", baseUrl) + endPoint;
    }
}
