/*
 * Holds the signed-in Parse user's details as a JSON object and asks a server for storage blob
 * URLs plus SAS tokens, keeping an upload pair and a download pair in fields. createUserObject
 * must run first to fill userObject. addSessionStartTime or addExpiry then add a time key, and
 * getUserObject or getStringForUserObject pass the result on, for example as the body for
 * sendJSONRequest. sendJSONRequest posts through a Volley queue that is static to the class. Its
 * callback stores the returned "blobUrl" and "sas" in this instance's fields before telling the
 * listener.
 */
package dravevex.quicklogi.com.cricketApp.Services;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.parse.ParseUser;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import dravevex.quicklogi.com.cricketApp.interfaces.VideoUploadResponseListener;

public class Auth {
    /**
     * Built up in place by createUserObject and the time methods; a repeat call overwrites
     * existing keys rather than starting a new object.
     */
    private JSONObject userObject = new JSONObject();
    /**
     * The upload and download pairs start empty and change only in sendJSONRequest's callback,
     * where empty also marks a reply that lacked either key.
     */
    private String videoUploadBlobUrl = "";
    private String videoUploadSasUrl = "";
    private String videoDownloadBlobUrl = "";
    private String videoDownloadSasUrl = "";
    /**
     * Static, so every Auth instance sends through the same queue.
     */
    private static RequestQueue requestQueue;


    public String getVideoUploadBlobUrl() {
        return videoUploadBlobUrl;
    }

    public void setVideoUploadBlobUrl(String videoUploadBlobUrl) {
        this.videoUploadBlobUrl = videoUploadBlobUrl;
    }

    public String getVideoUploadSasUrl() {
        return videoUploadSasUrl;
    }

    public void setVideoUploadSasUrl(String videoUploadSasUrl) {
        this.videoUploadSasUrl = videoUploadSasUrl;
    }

    public String getVideoDownloadBlobUrl() {
        return videoDownloadBlobUrl;
    }

    public void setVideoDownloadBlobUrl(String videoDownloadBlobUrl) {
        this.videoDownloadBlobUrl = videoDownloadBlobUrl;
    }

    public String getVideoDownloadSasUrl() {
        return videoDownloadSasUrl;
    }

    public void setVideoDownloadSasUrl(String videoDownloadSasUrl) {
        this.videoDownloadSasUrl = videoDownloadSasUrl;
    }

    /**
     * Needs a current Parse user, since the log calls before the try dereference it outside any
     * catch. Returns false only if writing a key throws, and true once all eleven keys are
     * written.
     */
    public boolean createUserObject(){
        ParseUser currentUser = ParseUser.getCurrentUser();
        Log.i("Auth", "createUserObject: " + currentUser.getEmail());
        Log.i("Auth", "createUserObject: " + currentUser.getString("role"));
        Log.i("Auth", "createUserObject: " + currentUser.getCreatedAt().toString());
        Log.i("Auth", "createUserObject: " + currentUser.getUpdatedAt().toString());
        Log.i("Auth", "createUserObject: " + currentUser.getString("fullName"));
        Log.i("Auth", "createUserObject: " + currentUser.getBoolean("emailVerified"));
        Log.i("Auth", "createUserObject: " + currentUser.getUsername());
        Log.i("Auth", "createUserObject: " + currentUser.getObjectId());
        Log.i("Auth", "createUserObject: " + currentUser.getClassName());
        try{
            userObject.put("sessionToken", currentUser.getSessionToken());
            userObject.put("username", currentUser.getUsername());
            userObject.put("createdAt",currentUser.getCreatedAt());
            userObject.put("updatedAt",currentUser.getUpdatedAt());
            userObject.put("emailVerified", currentUser.getBoolean("emailVerified"));
            userObject.put("fullName", currentUser.getString("fullName"));
            userObject.put("role", currentUser.getString("role"));
            // ACL is always written as an empty string, not the user's access list.
            userObject.put("ACL", "");
            userObject.put("email", currentUser.getEmail());
            userObject.put("objectId", currentUser.getObjectId());
            userObject.put("className", currentUser.getClassName());

            Log.i("Auth", "createUserObject: userObject JSON Created");

            return true;
        }catch(Exception e){
            Log.e("Auth", "createUserObject: error creating JSON Object: " + e.getMessage());
            return false;
        }
    }

    public void addSessionStartTime(Date startTime){
        if(startTime != null){
            try{
                // Stored as epoch milliseconds in string form, so a start of 1000 ms gives "1000".
                userObject.put("sessionStartTime", String.valueOf(startTime.getTime()));

                Log.i("Auth", "addSessionStartTime: added starTime in userObject JSON");

            }catch (JSONException e){
                Log.e("Auth", "addSessionStartTime: error adding startTime to user object: " + e.getMessage());
            }
        }
    }

    /**
     * Writes the same sessionStartTime key as addSessionStartTime, so whichever runs last wins; a
     * null date leaves the object unchanged.
     */
    public void addExpiry(Date startTime){
        if(startTime != null){
            try{
                // 900000 ms is 15 minutes, so a start of 1000 ms is stored as "901000".
                long milliseconds = 900000;
                userObject.put("sessionStartTime", String.valueOf(startTime.getTime() + milliseconds));

                Log.i("Auth", "addSessionStartTime: added starTime in userObject JSON");

            }catch (JSONException e){
                Log.e("Auth", "addSessionStartTime: error adding startTime to user object: " + e.getMessage());
            }
        }
    }


    /**
     * Returns the user JSON object.
     */
    public JSONObject getUserObject(){
        return  this.userObject;
    }

    /**
     * Falls back to "" only when userObject is null or toString throws.
     */
    public String getStringForUserObject(){
        try{
            if(userObject != null){
                Log.i("Auth", "getStringForUserObject: userObject converted to string");
                return userObject.toString();
            }
        }catch (Exception e){
            Log.e("Auth", "getStringForUserObject: " + e.getMessage());
        }
        return "";
    }


    /**
     * Posts object to url on a queue shared by all calls, made on first use. The reply arrives later, so the
     * getters return the old values until onResponse has run. Any condition other than "upload"
     * fills the download pair.
     */
    public void   sendJSONRequest(Context c, JSONObject object, String url, final String condition, final VideoUploadResponseListener listener){
        try{
            // The application context is used so the long-lived static queue does not hold on to
            // an Activity.
            if(requestQueue == null)
            requestQueue = Volley.newRequestQueue(c.getApplicationContext());
            Log.i("Auth", "sendJSONRequest called");
            JsonObjectRequest jsObjRequest = new JsonObjectRequest
                    (Request.Method.POST, url, object, new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try{
                                // Matching is case-sensitive, so "Upload" fills the download pair.
                                if(condition.equals("upload")){
                                    // Both getString calls must succeed; if "sas" is missing after
                                    // blobUrl was already set, the catch still clears both fields.
                                    setVideoUploadBlobUrl(response.getString("blobUrl"));
                                    setVideoUploadSasUrl(response.getString("sas"));
                                }else{
                                    setVideoDownloadBlobUrl(response.getString("blobUrl"));
                                    setVideoDownloadSasUrl(response.getString("sas"));
                                }
                                // The fields are set before the listener runs, so it can read them
                                // through the getters; Volley delivers this callback on the main
                                // thread.
                                if(listener != null)
                                listener.onResponse(response);
                                Log.i("Auth", "sendJSONRequest: onResponse: " + response.toString());
                            }catch(Exception e){
                                // error parsing JSON
                                if(condition.equals("upload")){
                                    // A reply missing "blobUrl" or "sas" clears the pair and
                                    // reaches the listener through onError.
                                    setVideoUploadBlobUrl("");
                                    setVideoUploadSasUrl("");
                                }else{
                                    setVideoDownloadBlobUrl("");
                                    setVideoDownloadSasUrl("");
                                }
                                Log.e("Auth", "sendJSONRequest: onResponse: error: " + e.getMessage());
                                if(listener != null)
                                listener.onError(e.toString());
                            }
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network or HTTP errors leave the stored URLs unchanged, unlike a
                            // parse failure in onResponse.
                            if(listener != null)
                            listener.onError(error.toString());
                        }
                    });
            // If building or queueing the request throws, the catch below only logs it and the
            // listener is never called.
            requestQueue.add(jsObjRequest);

        }catch(Exception e){
            // error adding request to requestQueue
            Log.e("Auth", "sendJSONRequest: onResponse: error: " + e.getMessage());

        }
    }



}
