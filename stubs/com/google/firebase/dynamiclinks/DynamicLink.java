// Stand-in for Firebase Dynamic Links' com.google.firebase.dynamiclinks.DynamicLink and its
// builders. The long link is made the way the service documents it
// (<domain prefix>/?link=<deep link>&ibi=...&st=...&sd=...&si=...); with no link-shortening
// service here, the "short" link is that long link.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class DynamicLink {
    private final Uri uri;

    private DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static final class Builder {
        private Uri link;
        private String domainUriPrefix;
        private Uri longLink;
        private IosParameters iosParameters;
        private SocialMetaTagParameters socialMetaTagParameters;

        Builder() {
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setLongLink(Uri longLink) {
            this.longLink = longLink;
            return this;
        }

        /**
         * Ignored: the real builder adds the apn package parameter to the long link, but here none
         * appears.
         */
        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            return this;
        }

        public Builder setIosParameters(IosParameters iosParameters) {
            this.iosParameters = iosParameters;
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters socialMetaTagParameters) {
            this.socialMetaTagParameters = socialMetaTagParameters;
            return this;
        }

        public DynamicLink buildDynamicLink() {
            Uri.Builder uri = Uri.parse(domainUriPrefix).buildUpon().path("/")
                    .appendQueryParameter("link", String.valueOf(link));
            if (iosParameters != null) uri.appendQueryParameter("ibi", iosParameters.bundleId);
            SocialMetaTagParameters social = socialMetaTagParameters;
            if (social != null && social.title != null) uri.appendQueryParameter("st", social.title);
            if (social != null && social.description != null) uri.appendQueryParameter("sd", social.description);
            if (social != null && social.imageUrl != null) uri.appendQueryParameter("si", social.imageUrl.toString());
            return new DynamicLink(uri.build());
        }

        public Task<ShortDynamicLink> buildShortDynamicLink() {
            Uri shortLink = longLink != null ? longLink : buildDynamicLink().getUri();
            ShortDynamicLink result = () -> shortLink;
            return Tasks.forResult(result);
        }
    }

    public static final class AndroidParameters {
        private AndroidParameters() {
        }

        /**
         * Carries nothing and lacks the real builder's setters, such as setMinimumVersion, and its
         * package-name constructor.
         */
        public static final class Builder {
            public AndroidParameters build() {
                return new AndroidParameters();
            }
        }
    }

    public static final class IosParameters {
        final String bundleId;

        private IosParameters(String bundleId) {
            this.bundleId = bundleId;
        }

        /**
         * Only the bundle id is kept; setters of the real builder such as setAppStoreId are
         * missing.
         */
        public static final class Builder {
            private final String bundleId;

            public Builder(String bundleId) {
                this.bundleId = bundleId;
            }

            public IosParameters build() {
                return new IosParameters(bundleId);
            }
        }
    }

    public static final class SocialMetaTagParameters {
        final String title;
        final String description;
        final Uri imageUrl;

        private SocialMetaTagParameters(String title, String description, Uri imageUrl) {
            this.title = title;
            this.description = description;
            this.imageUrl = imageUrl;
        }

        public static final class Builder {
            private String title;
            private String description;
            private Uri imageUrl;

            public Builder setTitle(String title) {
                this.title = title;
                return this;
            }

            public Builder setDescription(String description) {
                this.description = description;
                return this;
            }

            public Builder setImageUrl(Uri imageUrl) {
                this.imageUrl = imageUrl;
                return this;
            }

            public SocialMetaTagParameters build() {
                return new SocialMetaTagParameters(title, description, imageUrl);
            }
        }
    }
}
