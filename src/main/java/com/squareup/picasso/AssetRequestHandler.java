package com.squareup.picasso;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

class AssetRequestHandler extends RequestHandler {
  private static final int ASSET_PREFIX_LENGTH = "file:///android_asset/".length();

  private final AssetManager assetManager;

  public AssetRequestHandler(Context context) {
    assetManager = context.getAssets();
  }

  @Override public boolean canHandle(Request data) {
    Uri uri = data.uri;
    return "file".equals(uri.getScheme())
        && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
  }

  @Override public Result load(Request data, int networkPolicy) throws IOException {
    InputStream is = assetManager.open(getAssetPath(data));
    return new Result(is, Picasso.LoadedFrom.DISK);
  }

  static String getAssetPath(Request request) {
    // This assumes the URI begins with the exact prefix. Any other form of URI that canHandle
    // accepts still has exactly 22 characters cut off.
    return request.uri.toString().substring(ASSET_PREFIX_LENGTH);
  }
}
