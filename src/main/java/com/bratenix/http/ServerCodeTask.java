/*
 * Holds a deferred HTTP request so it can be replayed once an access token has been fetched. The
 * method string chooses the route, the URL is the target, the list supplies GET parameters, the
 * map supplies POST parameters and the listener receives the outcome. Every field can be changed
 * through its setter, and the no-argument constructor leaves all of them null until they are set.
 */
package com.bratenix.http;

import com.bratenix.http.i.HttpResultListener;

import java.util.ArrayList;
import java.util.Map;

public class ServerCodeTask {
   /**
    * getAccessToken compares the method with this exact lowercase value. Any other string,
    * including "GET" or null, sends the task down the POST branch with the map parameters.
    */
   public static final String METHOD_GET = "get";
   public static final String METHOD_POST = "post";

   private ArrayList<String> arrParames;
   private Map<String, String> mapParames;
   private String method;
   private HttpResultListener listener;
   private String url;

   public ServerCodeTask(){}

   public ServerCodeTask(String method,Map<String, String> mapParames, ArrayList<String> arrParames, String url, HttpResultListener listener) {
      this.method = method;
      this.mapParames = mapParames;
      this.arrParames = arrParames;
      this.url = url;
      this.listener = listener;
   }

   public ArrayList<String> getArrParames() {
      return arrParames;
   }

   public HttpResultListener getListener() {
      return listener;
   }

   public Map<String, String> getMapParames() {
      return mapParames;
   }

   public String getMethod() {
      return method;
   }

   public String getUrl() {
      return url;
   }

   public void setArrParames(ArrayList<String> arrParames) {
      this.arrParames = arrParames;
   }

   public void setListener(HttpResultListener listener) {
      this.listener = listener;
   }

   public void setMapParames(Map<String, String> mapParames) {
      this.mapParames = mapParames;
   }

   public void setMethod(String method) {
      this.method = method;
   }

   public void setUrl(String url) {
      this.url = url;
   }
}
