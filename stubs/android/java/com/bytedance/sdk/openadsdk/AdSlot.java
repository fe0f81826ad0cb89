// Stand-in for the Pangle ad SDK (not served by any registry): what an ad request asks for.
package com.bytedance.sdk.openadsdk;

/**
 * The ad position's code id, how many ads, and the size in dp that an express ad's view is drawn at (0 = fill the
 * parent).
 */
public class AdSlot {
    private final String codeId;
    final int adCount;
    final float expressWidthDp;
    final float expressHeightDp;

    private AdSlot(Builder builder) {
        codeId = builder.codeId;
        adCount = builder.adCount;
        expressWidthDp = builder.expressWidthDp;
        expressHeightDp = builder.expressHeightDp;
    }

    public static class Builder {
        private String codeId;
        private int adCount = 1;
        private float expressWidthDp;
        private float expressHeightDp;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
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
