// Stand-in for the Pangle content SDK (not served by any registry): makes content widgets.
package com.bytedance.sdk.dp;

public interface IDPWidgetFactory {
    IDPWidget createDraw(DPWidgetDrawParams params);
}
