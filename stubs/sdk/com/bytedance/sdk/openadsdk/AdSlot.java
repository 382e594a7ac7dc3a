// Stand-in for the Pangle (bytedance openadsdk) SDK (not served by any registry): shows no ad; the requested ad slot.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    public final String codeId;
    public final float expressViewWidth;
    public final float expressViewHeight;
    public final int imageWidth;
    public final int imageHeight;

    AdSlot(Builder b) {
        this.codeId = b.codeId;
        this.expressViewWidth = b.expressViewWidth;
        this.expressViewHeight = b.expressViewHeight;
        this.imageWidth = b.imageWidth;
        this.imageHeight = b.imageHeight;
    }

    public static class Builder {
        private String codeId;
        private float expressViewWidth;
        private float expressViewHeight;
        private int imageWidth;
        private int imageHeight;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            this.expressViewWidth = width;
            this.expressViewHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            this.imageWidth = width;
            this.imageHeight = height;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
