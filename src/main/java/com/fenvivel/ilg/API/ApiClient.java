package com.fenvivel.ilg.API;

public class ApiClient {

    public static final String baseUrl = "http://203.0.113.10";

    public static String buildUrl(String endPoint){

        return baseUrl + endPoint;
    }
}
