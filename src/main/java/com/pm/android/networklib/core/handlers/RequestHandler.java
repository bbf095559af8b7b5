/*
 * Base type for every request handler. Subclasses supply newInstance and execute, while
 * addAuthParams and buildContextParams add the shared Context and Token sections to a JSON body.
 * Context values come from the MatchClient configuration plus, when a real context is given, the
 * caller's source, visitor and machine ids.
 */
package com.pm.android.networklib.core.handlers;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.MatchClient;
import com.pm.android.networklib.core.AuthorizedRepository;
import com.pm.android.networklib.core.auth.AuthContext;
import com.pm.android.networklib.core.auth.AuthException;
import com.pm.android.networklib.core.auth.AuthToken;
import com.pm.data.DataRequest;
import com.pm.data.DataResult;
import com.pm.model.core.PublicItem;

public abstract class RequestHandler<S extends DataRequest, T extends PublicItem> {

    /**
     * Must return a fresh handler of the same concrete type; the registry calls it on each lookup
     * and hands out only the copy.
     */
    public abstract RequestHandler<S, T> newInstance();

    /**
     * AuthException is the only checked exception allowed out, so any other failure has to be
     * returned inside the DataResult.
     */
    public abstract DataResult<T> execute(AuthContext context, AuthToken authToken, S request) throws AuthException;

    protected void addAuthParams(JsonObject requestBody, AuthContext context, AuthToken authToken) {

        requestBody.add("Context", buildContextParams(context));

        // Without a token the Token section is left out entirely rather than sent as null.
        if (authToken != null) {
            JsonObject tokenInfo = new JsonObject();
            tokenInfo.addProperty("Value", authToken.getValue());
            requestBody.add("Token", tokenInfo);
        }
    }

    public static JsonObject buildContextParams(AuthContext context) {
        JsonObject requestBody = new JsonObject();

        requestBody.addProperty("SiteId", MatchClient.getInstance().getConfig().getSiteId());
        requestBody.addProperty("SourceVersion", MatchClient.getInstance().getConfig().getSourceVersion());
        requestBody.addProperty("UserAgent", MatchClient.getInstance().getConfig().getUserAgent());

        // The identity fields are skipped both for null and for the EMPTY_CONTEXT marker, which is
        // compared by reference. In those cases only SiteId, SourceVersion and UserAgent are sent.
        if (context != null && context != AuthorizedRepository.EMPTY_CONTEXT) {
            requestBody.addProperty("SourceId", context.getSourceId());
            requestBody.addProperty("VisitorId", context.getVisitorId());
            requestBody.addProperty("MachineId", context.getMachineId());
        }
        return requestBody;
    }
}
