/*
 * Authenticates a username and password and caches the resulting token. execute encrypts both
 * credentials with an AuthEncrypter keyed from the auth context's authorization hash and
 * Base64-encodes them. It posts them with the fingerprint and an authorization header to the
 * authorization API. A 200 reply's token is cached through AuthTokenManager and a bare LoginResult
 * is returned. Every other outcome returns a ServiceError: its text is the server's error body for
 * 401 or 403, and otherwise a generic invalid-credentials message.
 */
package com.pm.android.networklib.core.handlers;

import android.util.Base64;
import android.util.Log;

import retrofit2.Response;

import com.google.gson.JsonObject;
import com.pm.android.networklib.core.MatchClient;
import com.pm.android.networklib.core.RequestHandlerRegistry;
import com.pm.android.networklib.core.auth.AuthContext;
import com.pm.android.networklib.core.auth.AuthContextManager;
import com.pm.android.networklib.core.auth.AuthEncrypter;
import com.pm.android.networklib.core.auth.AuthToken;
import com.pm.android.networklib.core.auth.AuthTokenManager;
import com.pm.data.DataResult;
import com.pm.data.ServiceError;
import com.pm.data.request.LoginRequest;
import com.pm.model.LoginResult;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class LoginCall
        extends RequestHandler<LoginRequest, LoginResult> {
    private static final String TAG = LoginCall.class.getSimpleName();

    static {
        RequestHandlerRegistry.getInstance().registerHandler(LoginRequest.class, new LoginCall());
    }

    @Override
    public RequestHandler<LoginRequest, LoginResult> newInstance() {
        return new LoginCall();
    }

    @Override
    public DataResult<LoginResult> execute(AuthContext context, AuthToken token, LoginRequest request) {

        String error = "Invalid Username or Password";
        JsonObject payload = new JsonObject();
        // execute's token argument is not used; auth parameters are added with a null token.
        addAuthParams(payload, context, null);

        // The header value is the expiration and the hash joined by one space.
        String authorization = context.getAuthorizationExpiration() + " " + context.getAuthorizationHash();

        try {
            AuthEncrypter encrypter = new AuthEncrypter();
            // Key and salt are the hash's characters 0-31 and 32-39, so the hash must have at
            // least 40 characters; a shorter one throws inside the try and yields the generic
            // error.
            encrypter.setKey(context.getAuthorizationHash().substring(0, 32)).setSalt(context.getAuthorizationHash().substring(32, 40));

            byte[] encodedUsername = encrypter.encrypt(request.getUsername());
            byte[] encodedPassword = encrypter.encrypt(request.getPassword());

            // The password is sent as ciphertext followed by the encrypter's IV. For example, 32
            // ciphertext bytes and a 16-byte IV give 48 bytes with the IV at offsets 32-47. The
            // username is sent without the IV.
            byte[] fullPassword = new byte[encodedPassword.length + encrypter.getIv().length];

            System.arraycopy(encodedPassword, 0, fullPassword, 0, encodedPassword.length);
            System.arraycopy(encrypter.getIv(), 0, fullPassword, encodedPassword.length, encrypter.getIv().length);

            // NO_WRAP inserts no line breaks into the values.
            payload.addProperty("Username", Base64.encodeToString(encodedUsername, Base64.NO_WRAP));
            payload.addProperty("Password", Base64.encodeToString(fullPassword, Base64.NO_WRAP));
            payload.addProperty("Fingerprint", request.getFingerprint());

            Response<AuthToken> response =
                    MatchClient.getInstance().getAuthorizationApi().authenticate(authorization, payload).execute();
            // Codes other than 200, 401 and 403 match no case and fall through to the generic
            // error.
            switch (response.code()) {
                case 200: {
                    // cache the result and return
                    AuthToken authToken = response.body();
                    // The token is only cached, not returned; the LoginResult is created empty.
                    AuthTokenManager.cacheAuthToken(authToken);
                    return new DataResult<LoginResult>(request, new LoginResult());
                }
                case 401:
                case 403: {
                    // The server's error text replaces the generic message, and a body of
                    // "Authorization Invalid." in any letter case also clears the stored auth
                    // context. If reading the body throws, the generic message is kept.
                    String bodyStr = readResponseBody(response);
                    if (bodyStr != null) {
                        error = bodyStr;
                        if (error.equalsIgnoreCase("Authorization Invalid.")) {
                            AuthContextManager.clear();
                        }
                    }
                    break;
                }
            }
        } catch (Exception ex) {
            // Any exception, including a network failure or an encryption error, is logged and
            // ends in the error result below with the current message.
            Log.e(TAG, "Unable to authenticate", ex);
        }

        return new DataResult<LoginResult>(request, new ServiceError(error));
    }

    /**
     * Reads the whole error body as UTF-8 in 1024-character chunks until read returns -1; for
     * example, a 2500-character body takes chunks of 1024, 1024 and 452.
     */
    private String readResponseBody(Response<AuthToken> response) throws IOException {
        InputStream responseStream = response.errorBody().byteStream();

        final int BUFFER_SIZE = 1024;

        char[] buffer = new char[BUFFER_SIZE];
        StringBuilder out = new StringBuilder();
        Reader reader = new InputStreamReader(responseStream, "UTF-8");
        for (; ; ) {
            int charsRead = reader.read(buffer, 0, buffer.length);
            if (charsRead < 0)
                break;
            out.append(buffer, 0, charsRead);
        }
        return out.toString();
    }

}
