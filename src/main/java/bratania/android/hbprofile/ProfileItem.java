/*
 * Reads one profile tab entry from a style resource through the ProfileTabItem styleable and holds
 * its attributes as immutable fields. All fields are set once in the constructor, which releases
 * the styled-attribute array before returning.
 */
package bratania.android.hbprofile;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;

import bratania.android.underdogs.DrawableRes;
import bratania.android.underdogs.NonNull;
import bratania.android.underdogs.Nullable;
import bratania.android.underdogs.StyleRes;

public final class ProfileItem {

  @NonNull
  public final String id;
  @Nullable
  public final String title;
  @Nullable
  public final String subtitle;
  @Nullable
  public final String license;
  @DrawableRes
  public final int drawableId;
  @Nullable
  public final Uri uri;
  public final int downloads;

  public ProfileItem(@NonNull final Context context, @StyleRes final int styleId) {
    final TypedArray typedArray = context.obtainStyledAttributes(styleId, R.styleable.Hbp_487c6ec2__ProfileTabItem);
    try {
      id = typedArray.getString(R.styleable.Hbp_487c6ec2__ProfileTabItem_hbp_487c6ec2__id);
      title = typedArray.getString(R.styleable.Hbp_487c6ec2__ProfileTabItem_android_title);
      subtitle = typedArray.getString(R.styleable.Hbp_487c6ec2__ProfileTabItem_hbp_487c6ec2__subtitle);
      license = typedArray.getString(R.styleable.Hbp_487c6ec2__ProfileTabItem_hbp_487c6ec2__license);
      // A missing drawable attribute yields 0, so callers can test drawableId against 0 for "no
      // drawable".
      drawableId = typedArray.getResourceId(R.styleable.Hbp_487c6ec2__ProfileTabItem_android_drawable, 0);
      final String uriStr = typedArray.getString(R.styleable.Hbp_487c6ec2__ProfileTabItem_hbp_487c6ec2__uri);
      // A missing or empty uri string leaves uri null instead of parsing an empty Uri.
      uri = TextUtils.isEmpty(uriStr) ? null : Uri.parse(uriStr);
      // Defaults to 0 when the attribute is absent.
      downloads = typedArray.getInteger(R.styleable.Hbp_487c6ec2__ProfileTabItem_hbp_487c6ec2__downloads, 0);
    } finally {
      // Recycling in finally returns the array even if a read throws; it must follow every read.
      typedArray.recycle();
    }
  }
}
