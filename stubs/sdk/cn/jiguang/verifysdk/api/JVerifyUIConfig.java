// Stand-in for the JVerification SDK (not served by any registry): the look of the login page.
package cn.jiguang.verifysdk.api;

/**
 * Setters only store values that nothing in this stub reads, while the SDK uses them to style its
 * login page.
 */
public class JVerifyUIConfig {
    String authBGImgPath;
    int navColor;
    String navText;
    String logoImgPath;
    boolean logoHidden;
    int navTextColor;
    String navReturnImgPath;
    int logoWidth;
    int logoHeight;
    int numberColor;
    int privacyTextSize;
    String logBtnText;

    JVerifyUIConfig() {
    }

    public static class Builder {
        private final JVerifyUIConfig config = new JVerifyUIConfig();

        public Builder setAuthBGImgPath(String path) {
            config.authBGImgPath = path;
            return this;
        }

        public Builder setNavColor(int color) {
            config.navColor = color;
            return this;
        }

        public Builder setNavText(String text) {
            config.navText = text;
            return this;
        }

        public Builder setLogoImgPath(String path) {
            config.logoImgPath = path;
            return this;
        }

        public Builder setLogoHidden(boolean hidden) {
            config.logoHidden = hidden;
            return this;
        }

        public Builder setNavTextColor(int color) {
            config.navTextColor = color;
            return this;
        }

        public Builder setNavReturnImgPath(String path) {
            config.navReturnImgPath = path;
            return this;
        }

        public Builder setLogoWidth(int width) {
            config.logoWidth = width;
            return this;
        }

        public Builder setLogoHeight(int height) {
            config.logoHeight = height;
            return this;
        }

        public Builder setNumberColor(int color) {
            config.numberColor = color;
            return this;
        }

        public Builder setPrivacyTextSize(int size) {
            config.privacyTextSize = size;
            return this;
        }

        public Builder setLogBtnText(String text) {
            config.logBtnText = text;
            return this;
        }

        public JVerifyUIConfig build() {
            return config;
        }
    }
}
