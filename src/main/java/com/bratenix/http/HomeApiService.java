/*
 * Declares an interface with no methods, so it defines no endpoints.
 */
package com.bratenix.http;

public interface HomeApiService {

}
