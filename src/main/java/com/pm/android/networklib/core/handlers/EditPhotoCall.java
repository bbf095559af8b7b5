/*
 * Builds the JSON body for editing one photo and sends it through the member API's editPhoto call.
 * buildBody names the photo by MediaId and adds a true flag for each requested change; send
 * returns the unexecuted call for that body, ignoring its request argument.
 */
package com.pm.android.networklib.core.handlers;

import retrofit2.Call;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.MatchClient;
import com.pm.data.request.EditPhotoRequest;
import com.pm.model.profile.EditPhotoResponse;

public class EditPhotoCall extends JsonRequestHandler<EditPhotoRequest, EditPhotoResponse> {

    private static final String TAG = EditPhotoCall.class.getSimpleName();

    @Override
    public RequestHandler<EditPhotoRequest, EditPhotoResponse> newInstance() {
        return new EditPhotoCall();
    }


    @Override
    public JsonObject buildBody(EditPhotoRequest request) {
        JsonObject params = new JsonObject();
        // A null request or a MediaId of 0 yields an empty body with no fields at all.
        if (request != null && request.getMediaId() != 0) {


            params.addProperty("MediaId", request.getMediaId());

            // Caption is sent only together with CaptionChanged; each flag is added only when
            // true, never written as false.
            if (request.isCaptionChanged()) {
                params.addProperty("CaptionChanged", true);
                params.addProperty("Caption", request.getCaption());
            }

            if (request.isDeletePhoto()) {
                params.addProperty("DeletePhoto",true);
            }
            if (request.isMakePrimaryPhoto()){
                params.addProperty("MakePrimaryPhoto",true);
            }
        }

        return params;
    }

    @Override
    public Call<EditPhotoResponse> send(EditPhotoRequest request, JsonObject params) {

        return MatchClient.getInstance().getMemberApi().editPhoto(params);
    }

}
