// Stand-in for Facebook sign-in and the Graph API's albums and photos, which cannot be had here:
// signing in gives at once an access token made on the device, and the albums and photos come from
// the API stand-in (stubs/api-server), which serves them from its data file, at the app's API address.
package com.pm.android.facebook;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pm.android.core.model.FacebookPhoto;
import com.pm.android.core.model.PhotoItem;
import com.pm.android.networklib.core.MatchClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class FacebookGraph {

    private FacebookGraph() {
    }

    /** Signs the device's Facebook user in; gives the access token. */
    public static String signIn() {
        return UUID.randomUUID().toString();
    }

    /** One page of the user's albums: id, name, photo count and cover. */
    public static List<PhotoItem> albums(String accessToken, int page) throws IOException {
        JsonObject asked = new JsonObject();
        asked.addProperty("AccessToken", accessToken);
        asked.addProperty("Page", page);
        List<PhotoItem> albums = new ArrayList<>();
        for (JsonElement album : ask("facebook/albums", asked)) {
            JsonObject a = album.getAsJsonObject();
            albums.add(new PhotoItem(a.get("Id").getAsString(), a.get("Name").getAsString(), null,
                    a.get("Count").getAsInt(), a.get("Cover").getAsString()));
        }
        return albums;
    }

    /** One page of an album's photos. */
    public static List<FacebookPhoto> photos(String accessToken, String albumId, int page) throws IOException {
        JsonObject asked = new JsonObject();
        asked.addProperty("AccessToken", accessToken);
        asked.addProperty("AlbumId", albumId);
        asked.addProperty("Page", page);
        List<FacebookPhoto> photos = new ArrayList<>();
        for (JsonElement photo : ask("facebook/photos", asked)) {
            photos.add(new FacebookPhoto(photo.getAsJsonObject().get("Url").getAsString()));
        }
        return photos;
    }

    private static Iterable<JsonElement> ask(String path, JsonObject asked) throws IOException {
        Request request = new Request.Builder().url(MatchClient.getInstance().getBaseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), asked.toString())).build();
        String answer = new OkHttpClient().newCall(request).execute().body().string();
        return JsonParser.parseString(answer).getAsJsonObject().getAsJsonArray("Data");
    }
}
