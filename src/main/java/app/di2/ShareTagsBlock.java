/*
 * Fills a share link's social meta tag parameters. When invoked with a SocialMetaTagBuilder, it
 * writes a fixed string under key st, the parsed share URL under si and a formatted share message
 * under sd, then returns Unit.
 */
package app.di2;

import android.net.Uri;
import app.links.SocialMetaTagBuilder;
import com.ixmedor.get_sub.R;
import java.util.Arrays;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class ShareTagsBlock extends Lambda implements Function1 {
    public final ShareDependencies shareDeps;
    public final Ref.ObjectRef<String> shareUrl;
    public final String appName;

    public ShareTagsBlock(Ref.ObjectRef<String> shareUrl, ShareDependencies shareDeps, String appName) {
        super(1);
        this.shareUrl = shareUrl;
        this.shareDeps = shareDeps;
        this.appName = appName;
    }

    @Override
    public final Object invoke(Object p0) {
        final SocialMetaTagBuilder builder = (SocialMetaTagBuilder) p0;
        Intrinsics.checkNotNullParameter(builder, "$this$socialMetaTagParameters");
        builder.bundle.putString("st", "Sub4Sub");
        // The Ref is read at invoke time, not at construction, so a URL stored in the Ref after
        // this block is built is the one that gets parsed.
        final Uri parse = Uri.parse(shareUrl.element);
        builder.bundle.putParcelable("si", parse);
        String message = shareDeps.context.getString(R.string.message_share);
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        // The message resource is a format string with one slot, filled by appName; for example, a
        // resource of "Try %s" with appName "X" yields "Try X".
        final String format = String.format(message, Arrays.copyOf(new Object[]{appName}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        builder.bundle.putString("sd", format);
        return Unit.INSTANCE;
    }
}
