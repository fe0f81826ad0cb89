// Stand-in for the QQ open SDK (not served by any registry): the answer to a login or share request.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
