package app.share;

import java.io.Serializable;

/**
 * 回调返回的数据，子类根据不同平台定义
 */
public class ShareData implements Serializable {

}
