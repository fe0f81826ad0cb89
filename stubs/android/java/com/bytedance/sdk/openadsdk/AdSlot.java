// Stand-in for the Pangle ad SDK (not served by any registry): what an ad request asks for.
package com.bytedance.sdk.openadsdk;

/**
 * How many ads, and the size in dp that an express ad's view is drawn at (0 = fill the parent); the ad position's code
 * id names no ad network here.
 */
public class AdSlot {
    final int adCount;
    final float expressWidthDp;
    final float expressHeightDp;

    private AdSlot(Builder builder) {
        adCount = builder.adCount;
        expressWidthDp = builder.expressWidthDp;
        expressHeightDp = builder.expressHeightDp;
    }

    public static class Builder {
        private int adCount = 1;
        private float expressWidthDp;
        private float expressHeightDp;

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            expressWidthDp = widthDp;
            expressHeightDp = heightDp;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
