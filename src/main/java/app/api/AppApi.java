/*
 * Static helpers that call the app's server endpoints through ApiRequest and report back through
 * ApiCallback. Each method builds a fastjson Type for GenericEntity wrapping the expected payload,
 * so the request knows how to parse the reply. It then fills the request's RequestParams and
 * starts it with execute or send. Most methods hand the caller's callback straight to the request.
 * A few wrap it to do work before the caller is told of success: storing the returned user, config
 * or hot keywords, or turning a string payload into a typed list. The class holds no shared state
 * except a logger.
 */
package app.api;

import android.content.Context;
import android.text.TextUtils;

import net.http.RequestParams;

import app.manager.ConfigSyncManager;
import app.manager.SplashManager;
import app.config.UrlUtil;
import app.storage.KeywordStore;
import app.storage.NavConfigStore;
import app.storage.SettingsStore;
import app.storage.UserStore;
import app.util.Logger;
import common.UrlParamParser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.solnofen.android.application.MainApplication;
import com.solnofen.android.entity.ActNewData;
import com.solnofen.android.entity.AllClassItem;
import com.solnofen.android.entity.AppInfoData;
import com.solnofen.android.entity.AssetData;
import com.solnofen.android.entity.BusConfList;
import com.solnofen.android.entity.CaptcharData;
import com.solnofen.android.entity.CateData;
import com.solnofen.android.entity.CateItem;
import com.solnofen.android.entity.ConfigItem;
import com.solnofen.android.entity.DingdanData;
import com.solnofen.android.entity.DingdannumData;
import com.solnofen.android.entity.EmptyData;
import com.solnofen.android.entity.GenericEntity;
import com.solnofen.android.entity.HotBean;
import com.solnofen.android.entity.IcmInfoData;
import com.solnofen.android.entity.LifeDetailItem;
import com.solnofen.android.entity.MoneyData;
import com.solnofen.android.entity.MultiSortData;
import com.solnofen.android.entity.NeedRecord;
import com.solnofen.android.entity.ProductData;
import com.solnofen.android.entity.ProductDetailData;
import com.solnofen.android.entity.PublicityData;
import com.solnofen.android.entity.PyShareBean;
import com.solnofen.android.entity.QQGroupItem;
import com.solnofen.android.entity.SubCateData;
import com.solnofen.android.entity.SudoHeadData;
import com.solnofen.android.entity.SurplusGold;
import com.solnofen.android.entity.TbPassWord;
import com.solnofen.android.entity.TradeReportData;
import com.solnofen.android.entity.TxlistData;
import com.solnofen.android.entity.TxusrData;
import com.solnofen.android.entity.TxwexinData;
import com.solnofen.android.entity.UserData;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Stateless holder of static endpoint wrappers; every method returns immediately and its result
 * arrives only through the supplied callback.
 */
public class AppApi {
    /**
     * Used only by loginByDevice, to log failures when Logger.DEBUG is set.
     */
    private static Logger logger = Logger.getLogger(AppApi.class.getSimpleName());

    /**
     * callType picks how much of the reply is used: 1 stores the whole config, and 2 stores only
     * the upgrade version. With any other value the reply is dropped on success and the callback's
     * onSuccess is never called, though onFailure still is. The EmptyData callback always gets
     * null data, because the result is kept in the stores rather than returned.
     */
    public static void fetchAppConfig(final int callType, final ApiCallback<EmptyData> callback) {
        // The anonymous TypeReference subclass keeps the full generic type
        // GenericEntity<AppInfoData> at runtime, so the parser can build the nested payload
        // instead of a raw map.
        Type type = new TypeReference<GenericEntity<AppInfoData>>() {
        }.getType();

        ApiRequest<AppInfoData> request = new ApiRequest<>(UrlUtil.APP_CONFIG, type);
        request.execute(new ApiCallback<AppInfoData>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                // The null check lets callers fire the request without a callback, for example to
                // refresh settings in the background.
                if (callback != null) {
                    callback.onFailure(errCode, errMsg);
                }
            }

            @Override
            public void onSuccess(AppInfoData appInfo, String msg) {
                Context ctx = MainApplication.getAppContext();
                if (callType == 1) {
                    // The upgrade version is written first in both branches, so it is stored even
                    // when the rest of the config is skipped.
                    SettingsStore.setUpgradeVer(ctx, appInfo.getVer());

                    ConfigItem config = appInfo.getConf();

                    List<QQGroupItem> qqgroups = config.getQqgroup();
                    // Only the first QQ group's key is kept; no group stores an empty key.
                    String qqgroup = qqgroups == null || qqgroups.isEmpty() ? "" : qqgroups.get(0).getAkey();
                    SettingsStore.setQqGroup(ctx, qqgroup);

                    // The fully qualified name is used here because PageItem is not imported at
                    // the top.
                    com.solnofen.android.entity.PageItem pagesUrl = config.getPage();
                    SettingsStore.setStaticPages(ctx, pagesUrl);
                    SettingsStore.setEcrUnit(ctx, config.getEcrUnit());
                    SettingsStore.setIncoExcName(ctx, config.getIncoExcLabName());
                    SettingsStore.setTbItemUrls(ctx, config.getTpItemUrls());

                    // The stored sequence number decides whether the navigation config must be
                    // synced. For example, a local seq of 3 and a server seq of 5 start a sync,
                    // while 5 against 5 goes straight to the else branch. Nothing in this method
                    // writes the new seq back.
                    int seq = NavConfigStore.getSeq(ctx);
                    if (seq < config.getSeq()) {
                        // In this branch the caller's onSuccess is delayed until the sync manager
                        // calls onComplete, and it is passed a null message, so the server's msg
                        // is lost on this path.
                        ConfigSyncManager.getInstance().sync(appInfo.getConf(), new ConfigSyncManager.SyncCallback() {
                            @Override
                            public void onComplete() {
                                if (callback != null) {
                                    callback.onSuccess(null, null);
                                }
                            }
                        });

                        // This runs right after the sync is started, not inside onComplete, so the
                        // splash update can happen before the sync finishes and before the caller
                        // is notified.
                        SplashManager.getInstance().update(config.getSplash());
                    } else {
                        // The local config is already current, so the caller is notified at once
                        // and gets the server message.
                        if (callback != null) {
                            callback.onSuccess(null, msg);
                        }
                    }
                } else if (callType == 2) {
                    // In this branch only the upgrade version is stored, and the stored seq and
                    // the navigation config are left alone.
                    SettingsStore.setUpgradeVer(ctx, appInfo.getVer());

                    if (callback != null) {
                        callback.onSuccess(null, msg);
                    }
                }
            }
        });
    }

    /**
     * The callback gets the parsed CaptcharData; no parameters are added to the request.
     */
    public static void fetchCaptcha(ApiCallback<CaptcharData> cb) {
        Type type = new TypeReference<GenericEntity<CaptcharData>>() {
        }.getType();

        ApiRequest<CaptcharData> request = new ApiRequest<>(UrlUtil.CAPTCHA, type);
        request.execute(cb);
    }

    /**
     * Requests an SMS code for a mobile number. sk is sent only together with a non-empty captcha.
     * An empty or null captcha leaves out both fields, so the sk value is then ignored. actionType
     * is always sent.
     */
    public static void sendSmsCode(String mobile, long sk, String captcha, int actionType, ApiCallback<EmptyData> cb) {
        Type type = new TypeReference<GenericEntity<EmptyData>>() {
        }.getType();

        ApiRequest<EmptyData> request = new ApiRequest<>(UrlUtil.SMS_CODE, type);
        RequestParams params = request.getParams();
        params.put("mobile", mobile);
        if (!TextUtils.isEmpty(captcha)) {
            params.put("captcha", captcha);
            params.put("sk", sk);
        }
        params.put("actionType", actionType);
        request.send(cb);
    }

    /**
     * Registers with a mobile number and SMS code; the invite code goes out only when it is
     * non-empty. The user in the reply is saved before the caller is told.
     */
    public static void register(String mobile, String vcode, String inviteCode, final ApiCallback<UserData> callback) {
        Type type = new TypeReference<GenericEntity<UserData>>() {
        }.getType();

        ApiRequest<UserData> request = new ApiRequest<>(UrlUtil.BASE_URL + "/api/user/register", type);
        RequestParams params = request.getParams();
        params.put("mobile", mobile);
        params.put("vcode", vcode);
        if (!TextUtils.isEmpty(inviteCode)) {
            params.put("inviteCode", inviteCode);
        }

        request.send(new ApiCallback<UserData>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                if (callback != null) {
                    callback.onFailure(errCode, errMsg);
                }
            }

            @Override
            public void onSuccess(UserData user, String msg) {
                // Saving before the callback means any code the caller runs in onSuccess already
                // finds the new user in UserStore.
                UserStore.saveUser(MainApplication.getAppContext(), user);

                if (callback != null) {
                    callback.onSuccess(user, msg);
                }
            }
        });
    }

    /**
     * Same flow as register, but against the SMS login endpoint. The user in the reply is saved
     * locally before the caller's onSuccess runs, and failures are passed through unchanged.
     */
    public static void login(String mobile, String vcode, String inviteCode, final ApiCallback<UserData> callback) {
        Type type = new TypeReference<GenericEntity<UserData>>() {
        }.getType();

        ApiRequest<UserData> request = new ApiRequest<>(UrlUtil.LOGIN_BY_SMS, type);
        RequestParams params = request.getParams();
        params.put("mobile", mobile);
        params.put("vcode", vcode);

        if (!TextUtils.isEmpty(inviteCode)) {
            params.put("inviteCode", inviteCode);
        }

        request.send(new ApiCallback<UserData>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                if (callback != null) {
                    callback.onFailure(errCode, errMsg);
                }
            }

            @Override
            public void onSuccess(UserData user, String msg) {
                UserStore.saveUser(MainApplication.getAppContext(), user);

                if (callback != null) {
                    callback.onSuccess(user, msg);
                }
            }
        });
    }

    /**
     * Signs in with a third-party grant. All three fields are sent even when empty or null, unlike
     * the device login, which leaves out empty values. Success saves the user in UserStore before
     * the caller is notified.
     */
    public static void loginThirdParty(int domain, String appId, String authData, final ApiCallback<UserData> callback) {
        Type type = new TypeReference<GenericEntity<UserData>>() {
        }.getType();

        ApiRequest<UserData> request = new ApiRequest<>(UrlUtil.LOGIN_THIRD_PARTY, type);
        RequestParams params = request.getParams();
        params.put("domain", domain);
        params.put("appId", appId);
        params.put("authData", authData);

        request.send(new ApiCallback<UserData>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                if (callback != null) {
                    callback.onFailure(errCode, errMsg);
                }
            }

            @Override
            public void onSuccess(UserData user, String msg) {
                UserStore.saveUser(MainApplication.getAppContext(), user);

                if (callback != null) {
                    callback.onSuccess(user, msg);
                }
            }
        });
    }

    /**
     * Binds a third-party account to the current user with the same three fields as
     * loginThirdParty. Unlike the login methods, it does not touch UserStore; the caller's
     * callback gets the reply directly.
     */
    public static void bindThirdParty(int domain, String appId, String authData, final ApiCallback<EmptyData> callback) {
        Type type = new TypeReference<GenericEntity<EmptyData>>() {
        }.getType();

        ApiRequest<EmptyData> request = new ApiRequest<>(UrlUtil.BASE_URL + "/api/user/tpbind", type);
        RequestParams params = request.getParams();
        params.put("domain", domain);
        params.put("appId", appId);
        params.put("authData", authData);

        request.send(callback);
    }

    /**
     * Sends a logout request with no parameters. Local user data is not cleared here; the caller
     * only gets the server's answer.
     */
    public static void logout(ApiCallback<EmptyData> cb) {
        Type type = new TypeReference<GenericEntity<EmptyData>>() {
        }.getType();

        ApiRequest<EmptyData> request = new ApiRequest<>(UrlUtil.LOGOUT, type);
        request.send(cb);
    }

    /**
     * Each device identifier is added only when it is non-empty, so a device missing some of them
     * still logs in with whatever it has. For example, an empty imei and imsi send only dt and
     * udid.
     */
    public static void loginByDevice(String dt, String udid, String imei, String imsi, final ApiCallback<UserData> callback) {
        Type type = new TypeReference<GenericEntity<UserData>>() {
        }.getType();

        ApiRequest<UserData> request = new ApiRequest<>(UrlUtil.LOGIN_BY_DEVICE, type);
        RequestParams params = request.getParams();
        if (!TextUtils.isEmpty(dt)) {
            params.put("dt", dt);
        }
        if (!TextUtils.isEmpty(udid)) {
            params.put("udid", udid);
        }
        if (!TextUtils.isEmpty(imei)) {
            params.put("imei", imei);
        }
        if (!TextUtils.isEmpty(imsi)) {
            params.put("imsi", imsi);
        }

        request.send(new ApiCallback<UserData>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                // The log label reads apiGetUserInfo even though this is the device login path, so
                // search for that text when tracing these failures.
                if (Logger.DEBUG) logger.debug("apiGetUserInfo : " + errCode + ", " + errMsg);
                if (callback != null) {
                    callback.onFailure(errCode, errMsg);
                }
            }

            @Override
            public void onSuccess(UserData data, String msg) {
                // Like the other login paths, the returned user replaces the stored one before the
                // caller's callback runs.
                UserStore.saveUser(MainApplication.getAppContext(), data);

                if (callback != null) {
                    callback.onSuccess(data, msg);
                }
            }
        });
    }

    /**
     * A null path sends the request with no file part. A non-null path is wrapped in a File
     * without checking that it exists.
     */
    public static void uploadAvatar(String avatarFile, ApiCallback<UserData> cb) {
        Type type = new TypeReference<GenericEntity<UserData>>() {
        }.getType();

        ApiRequest<UserData> request = new ApiRequest<>(UrlUtil.UPLOAD_AVATAR, type);
        RequestParams params = request.getParams();
        if (avatarFile != null) {
            params.put("imgFile", new File(avatarFile));
        }
        request.send(cb);
    }

    /**
     * Only the fields being changed are sent. nickName and mobile are left out only when null, so
     * an empty string is still sent. sex is sent only when greater than zero, so passing 0 leaves
     * it out.
     */
    public static void updateProfile(String nickName, int sex, String mobile, ApiCallback<UserData> cb) {
        Type type = new TypeReference<GenericEntity<UserData>>() {
        }.getType();

        ApiRequest<UserData> request = new ApiRequest<>(UrlUtil.UPDATE_PROFILE, type);
        RequestParams params = request.getParams();
        if (nickName != null) {
            params.put("nickName", nickName);
        }
        if (sex > 0) {
            params.put("sex", sex);
        }
        if (mobile != null) {
            params.put("mobile", mobile);
        }
        request.send(cb);
    }

    /**
     * Reports a share by its sid; the sid is sent even when it is null or empty.
     */
    public static void reportShare(String sid, ApiCallback<EmptyData> callback) {
        Type type = new TypeReference<GenericEntity<EmptyData>>() {
        }.getType();
        ApiRequest<EmptyData> request = new ApiRequest<>(UrlUtil.BASE_URL + "/api/share/rp", type);
        RequestParams params = request.getParams();
        params.put("sid", sid);
        request.send(callback);
    }

    /**
     * Every identifier, including the push id, is optional and left out when empty. alldevice goes
     * out under the key devices, not under its own name.
     */
    public static void registerPushDevice(String pushid, String dt, String udid, String imei, String imsi, String alldevice, ApiCallback<EmptyData> callback) {
        Type type = new TypeReference<GenericEntity<EmptyData>>() {
        }.getType();

        ApiRequest<EmptyData> request = new ApiRequest<>(UrlUtil.REGISTER_PUSH_DEVICE, type);
        RequestParams params = request.getParams();
        if (!TextUtils.isEmpty(dt)) {
            params.put("dt", dt);
        }
        if (!TextUtils.isEmpty(udid)) {
            params.put("udid", udid);
        }
        if (!TextUtils.isEmpty(pushid)) {
            params.put("pushid", pushid);
        }
        if (!TextUtils.isEmpty(imei)) {
            params.put("imei", imei);
        }
        if (!TextUtils.isEmpty(imsi)) {
            params.put("imsi", imsi);
        }
        if (!TextUtils.isEmpty(alldevice)) {
            params.put("devices", alldevice);
        }
        request.send(callback);
    }

    /**
     * 将orderID和sid，entryType,clickUrl,itemId,itemName 上传到后台
     */
    public static void reportTrade(int platformType, String payId, String tradeNoId,
                                   String sid, String phase, String entryType, String clickUrl,
                                   String itemId, String itemName,
                                   final ApiCallback<TradeReportData> callback) {
        // The Type describes GenericEntity<TradeReportData>, so the callback gets the parsed
        // report result.
        Type type = new TypeReference<GenericEntity<TradeReportData>>() {
        }.getType();

        ApiRequest<TradeReportData> request = new ApiRequest<>(UrlUtil.REPORT_TRADE, type);
        RequestParams params = request.getParams();
        // pf and phase are always sent, with phase sent even if null; the other fields are
        // optional.
        params.put("pf", platformType);
        if (!TextUtils.isEmpty(tradeNoId)) {
            // tradeNoId is sent under the key tradeNo, and itemName further down under itemTitle.
            params.put("tradeNo", tradeNoId);
        }
        if (!TextUtils.isEmpty(payId)) {
            params.put("payId", payId);
        }
        if (!TextUtils.isEmpty(sid)) {
            params.put("sid", sid);
        }
        params.put("phase", phase);
        // entryType is checked only for null, so an empty entryType is still sent, unlike the
        // fields around it, which use isEmpty.
        if (entryType != null) {
            params.put("entryType", entryType);
        }
        if (!TextUtils.isEmpty(itemId)) {
            params.put("itemId", itemId);
        }
        if (!TextUtils.isEmpty(itemName)) {
            params.put("itemTitle", itemName);
        }
        if (!TextUtils.isEmpty(clickUrl)) {
            params.put("clickUrl", clickUrl);
        }

        request.send(callback);
    }

    /**
     * The Type variable is named typeObj because the int parameter already uses the name type.
     */
    public static void reportMistake(int type, String itemId, ApiCallback<EmptyData> callback) {
        Type typeObj = new TypeReference<GenericEntity<EmptyData>>() {
        }.getType();

        ApiRequest<EmptyData> request = new ApiRequest<>(UrlUtil.REPORT_MISTAKE, typeObj);
        RequestParams params = request.getParams();
        params.put("type", type);
        params.put("itemId", itemId);
        request.send(callback);
    }

    /**
     * The code field is always 11, and the caller's action value travels as item.
     */
    public static void reportAction(int action, ApiCallback<EmptyData> callback) {
        Type type = new TypeReference<GenericEntity<EmptyData>>() {
        }.getType();

        ApiRequest<EmptyData> request = new ApiRequest<>(UrlUtil.REPORT_ACTION, type);

        RequestParams params = request.getParams();
        params.put("code", 11);
        params.put("item", action);
        request.send(callback);
    }

    /**
     * Sends only the item id; the callback gets an empty payload on success.
     */
    public static void favoriteItem(String itemId, ApiCallback<EmptyData> callback) {
        Type type = new TypeReference<GenericEntity<EmptyData>>() {
        }.getType();

        ApiRequest<EmptyData> request = new ApiRequest<>(UrlUtil.FAVORITE_ITEM, type);
        RequestParams params = request.getParams();
        params.put("itemId", itemId);
        request.send(callback);
    }

    /**
     * page is sent only when positive, so 0 or a negative value asks for the server's default
     * page.
     */
    public static void fetchDiscovery(int page, final ApiCallback<ActNewData.DataBean> cb) {
        Type type = new TypeReference<GenericEntity<ActNewData.DataBean>>() {
        }.getType();

        ApiRequest<ActNewData.DataBean> request = new ApiRequest<>(UrlUtil.BASE_URL + "/api/app/confv50/disc", type);
        RequestParams params = request.getParams();
        if (page > 0) {
            params.put("page", page);
        }
        request.execute(cb);
    }

    /**
     * The envelope's data is typed as a raw String and parsed here into CateItem objects with
     * JSON.parseArray. If that text is not valid JSON, parseArray throws inside onSuccess and the
     * caller's callback is never reached.
     */
    public static void fetchCategories(final ApiCallback<List<CateItem>> callback) {
        Type type = new TypeReference<GenericEntity<String>>() {
        }.getType();

        ApiRequest<String> request = new ApiRequest<>(UrlUtil.BASE_URL + "/api/gs/cate/list", type);
        request.execute(new ApiCallback<String>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                if (callback != null) {
                    callback.onFailure(errCode, errMsg);
                }
            }

            @Override
            public void onSuccess(String data, String msg) {
                List<CateItem> cateItems = JSON.parseArray(data, CateItem.class);
                if (callback != null) {
                    callback.onSuccess(cateItems, msg);
                }
            }
        });
    }

    /**
     * Same string-then-parseArray pattern as fetchCategories, but it parses into
     * AllClassItem.DataBean entries for the category tree endpoint.
     */
    public static void fetchCategoryTree(final ApiCallback<List<AllClassItem.DataBean>> callback) {
        Type type = new TypeReference<GenericEntity<String>>() {
        }.getType();

        ApiRequest<String> request = new ApiRequest<>(UrlUtil.BASE_URL + "/api/gs/cate/cateSubcateData", type);
        request.execute(new ApiCallback<String>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                if (callback != null) {
                    callback.onFailure(errCode, errMsg);
                }
            }

            @Override
            public void onSuccess(String data, String msg) {
                List<AllClassItem.DataBean> cateItems = JSON.parseArray(data, AllClassItem.DataBean.class);
                if (callback != null) {
                    callback.onSuccess(cateItems, msg);
                }
            }
        });
    }

    /**
     * The tag string is split by UrlParamParser into key and value pairs, and each pair becomes a
     * request parameter as it is. So the request's parameters come entirely from the tag.
     */
    public static void fetchSubsetCategories(String tag, ApiCallback<CateData> cb) {
        Type type = new TypeReference<GenericEntity<CateData>>() {
        }.getType();

        ApiRequest<CateData> request = new ApiRequest<>(UrlUtil.BASE_URL + "/api/gs/cate/subset", type);
        RequestParams params = request.getParams();
        Map<String, String> map = UrlParamParser.parse(tag);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.put(entry.getKey(), entry.getValue());
        }
        request.execute(cb);
    }

    /**
     * Parameters come from two places: the key and value pairs parsed from tag, then the explicit
     * filters. pageNo, pageSize and subCateId are sent only when positive. sortType, the three
     * boolean filters and source are always sent.
     */
    public static void searchItemsByCategory(int source, String tag,
                                             boolean onlyCoupon, boolean tmall, boolean onlySale,
                                             String attach, int pageNo, int pageSize, int subCateId, int sortType,
                                             ApiCallback<ProductData> cb) {
        Type type = new TypeReference<GenericEntity<ProductData>>() {
        }.getType();

        ApiRequest<ProductData> request = new ApiRequest<>(UrlUtil.BASE_URL + "/api/gs/item/byCatId", type);
        RequestParams params = request.getParams();
        // The pairs taken from tag are added before the fixed parameters.
        Map<String, String> map = UrlParamParser.parse(tag);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.put(entry.getKey(), entry.getValue());
        }
        if (!TextUtils.isEmpty(attach)) {
            params.put("attach", attach);
        }
        if (pageNo > 0) {
            params.put("pageNo", pageNo);
        }
        if (pageSize > 0) {
            params.put("pageSize", pageSize);
        }
        if (subCateId > 0) {
            params.put("subCateId", subCateId);
        }
        params.put("sortType", sortType);
        params.put("withCoupon", onlyCoupon);
        params.put("tmallShop", tmall);
        params.put("fs", onlySale);
        params.put("source", source);

        request.send(cb);
    }

    public static void searchItemsByKeyword(int source, String keywords,
                                            boolean onlyCoupon, boolean tmall, boolean onlySale,
                                            String attach, int pageNo, int pageSize, int sortType,
                                            final ApiCallback<ProductData> cb) {
        Type type = new TypeReference<GenericEntity<ProductData>>() {
        }.getType();

        // Uses SearchApiRequest instead of ApiRequest, and starts it with execute instead of send.
        // The keywords string is parsed into key and value pairs the same way as a category tag.
        SearchApiRequest<ProductData> request = new SearchApiRequest<>(UrlUtil.BASE_URL + "/api/gs/item/byKw", type);
        RequestParams params = request.getParams();
        Map<String, String> map = UrlParamParser.parse(keywords);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.put(entry.getKey(), entry.getValue());
        }
        if (!TextUtils.isEmpty(attach)) {
            params.put("attach", attach);
        }
        // As in the category search, page number and size are sent only when positive; here there
        // is no subCateId.
        if (pageNo > 0) {
            params.put("pageNo", pageNo);
        }
        if (pageSize > 0) {
            params.put("pageSize", pageSize);
        }
        params.put("sortType", sortType);
        params.put("withCoupon", onlyCoupon);
        params.put("tmallShop", tmall);
        params.put("fs", onlySale);
        params.put("source", source);

        request.execute(cb);
    }

    /**
     * Fetches the home page config as SudoHeadData.DataBean with no parameters and gives the
     * payload straight to the callback.
     */
    public static void fetchHomeConfig(final ApiCallback<SudoHeadData.DataBean> callback) {
        Type type = new TypeReference<GenericEntity<SudoHeadData.DataBean>>() {
        }.getType();

        ApiRequest<SudoHeadData.DataBean> request = new ApiRequest<>(UrlUtil.BASE_URL + "/api/app/confv50/index", type);
        request.execute(callback);
    }

    /**
     * Fetches the sort options with no parameters; the parsed MultiSortData.DataBean goes straight
     * to the callback.
     */
    public static void fetchMultiSortData(ApiCallback<MultiSortData.DataBean> cb) {
        Type type = new TypeReference<GenericEntity<MultiSortData.DataBean>>() {
        }.getType();

        ApiRequest<MultiSortData.DataBean> request = new ApiRequest<>(UrlUtil.BASE_URL + "/api/gs/getMultiSortData", type);
        request.execute(cb);
    }

    /**
     * Fetches the order summary, parsed as DingdannumData.DataBean.
     */
    public static void fetchOrderOutline(ApiCallback<DingdannumData.DataBean> cb) {
        Type type = new TypeReference<GenericEntity<DingdannumData.DataBean>>() {
        }.getType();

        ApiRequest<DingdannumData.DataBean> request = new ApiRequest<>(UrlUtil.BASE_URL + "/api/prom/item/orders/outline", type);
        request.execute(cb);
    }

    /**
     * Uses the same DingdannumData.DataBean payload as fetchOrderOutline, but for the follower
     * summary endpoint.
     */
    public static void fetchFollowerOutline(ApiCallback<DingdannumData.DataBean> cb) {
        Type type = new TypeReference<GenericEntity<DingdannumData.DataBean>>() {
        }.getType();

        ApiRequest<DingdannumData.DataBean> request = new ApiRequest<>(UrlUtil.BASE_URL + "/api/follower/getFollowerOutline", type);
        request.execute(cb);
    }

    /**
     * Fetches withdrawal account info as TxusrData.DataBean; the endpoint path keeps the spelling
     * widthdraw.
     */
    public static void fetchWithdrawInfo(ApiCallback<TxusrData.DataBean> cb) {
        Type type = new TypeReference<GenericEntity<TxusrData.DataBean>>() {
        }.getType();

        ApiRequest<TxusrData.DataBean> request = new ApiRequest<>(UrlUtil.BASE_URL + "/api/trade/widthdraw/info", type);
        request.execute(cb);
    }

    /**
     * Fetches the linked messaging-account user as TxwexinData.DataBean; no parameters are sent.
     */
    public static void fetchWeixinUser(ApiCallback<TxwexinData.DataBean> cb) {
        Type type = new TypeReference<GenericEntity<TxwexinData.DataBean>>() {
        }.getType();

        ApiRequest<TxwexinData.DataBean> request = new ApiRequest<>(UrlUtil.BASE_URL + "/api/trade/getWxUserByWxUserId", type);
        request.execute(cb);
    }

    /**
     * Unlike fetchDiscovery, page is always sent here, including 0 or negative values.
     */
    public static void fetchWithdrawList(int page, ApiCallback<TxlistData.DataBean> cb) {
        Type type = new TypeReference<GenericEntity<TxlistData.DataBean>>() {
        }.getType();

        ApiRequest<TxlistData.DataBean> request = new ApiRequest<>(UrlUtil.BASE_URL + "/api/trade/widthdraw/list", type);
        RequestParams params = request.getParams();
        params.put("page", page);
        request.execute(cb);
    }

    /**
     * The hot keyword payload is kept as raw text in KeywordStore rather than parsed, and the
     * caller gets null data and only the message.
     */
    public static void fetchHotKeywords(final ApiCallback<EmptyData> callback) {
        Type type = new TypeReference<GenericEntity<String>>() {
        }.getType();

        ApiRequest<String> request = new ApiRequest<>(UrlUtil.BASE_URL + "/api/gs/hotkws", type);
        request.execute(new ApiCallback<String>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                if (callback != null) {
                    callback.onFailure(errCode, errMsg);
                }
            }

            @Override
            public void onSuccess(String value, String msg) {
                // Storing before the callback lets onSuccess read the new keywords from
                // KeywordStore right away.
                KeywordStore.saveHotKeywords(MainApplication.getAppContext(), value);

                if (callback != null) {
                    callback.onSuccess(null, msg);
                }
            }
        });
    }

    /**
     * Returns hot keywords typed as HotBean straight to the caller, without storing anything,
     * unlike fetchHotKeywords.
     */
    public static void fetchHotKeywordsNew(final ApiCallback<HotBean> callback) {
        Type type = new TypeReference<GenericEntity<HotBean>>() {
        }.getType();
        ApiRequest<HotBean> request = new ApiRequest<>(UrlUtil.BASE_URL + "/api/gs/hotkws/new", type);
        request.execute(callback);
    }

    /**
     * Both itemId and source are always sent; the reply is parsed as ProductDetailData.
     */
    public static void fetchItemDetail(String itemId, int source, ApiCallback<ProductDetailData> cb) {
        Type type = new TypeReference<GenericEntity<ProductDetailData>>() {
        }.getType();

        ApiRequest<ProductDetailData> request = new ApiRequest<>(UrlUtil.BASE_URL + "/api/gs/details", type);
        RequestParams params = request.getParams();
        params.put("itemId", itemId);
        params.put("source", source);
        request.execute(cb);
    }

    /**
     * The Type variable is named t because the int parameter type already uses the name type. All
     * three filters are always sent.
     */
    public static void fetchOrders(int type, int matched, int pageNo, ApiCallback<DingdanData.DataBean> cb) {
        Type t = new TypeReference<GenericEntity<DingdanData.DataBean>>() {
        }.getType();
        ApiRequest<DingdanData.DataBean> request = new ApiRequest<>(UrlUtil.BASE_URL + "/api/prom/item/orders/new", t);
        RequestParams params = request.getParams();
        params.put("type", type);
        params.put("matched", matched);
        params.put("pageNo", pageNo);
        request.execute(cb);
    }

    /**
     * Same parameters and payload type as fetchOrders, but for the followers' trade endpoint.
     */
    public static void fetchFollowedOrders(int type, int matched, int pageNo, ApiCallback<DingdanData.DataBean> cb) {
        Type t = new TypeReference<GenericEntity<DingdanData.DataBean>>() {
        }.getType();
        ApiRequest<DingdanData.DataBean> request = new ApiRequest<>(UrlUtil.BASE_URL + "/api/follower/getFolloweTrade", t);
        RequestParams params = request.getParams();
        params.put("type", type);
        params.put("matched", matched);
        params.put("pageNo", pageNo);
        request.execute(cb);
    }

    /**
     * type and page are always sent; the payload is MoneyData.DataBean.
     */
    public static void fetchBalanceHistory(int type, int page, ApiCallback<MoneyData.DataBean> cb) {
        Type t = new TypeReference<GenericEntity<MoneyData.DataBean>>() {
        }.getType();
        ApiRequest<MoneyData.DataBean> request = new ApiRequest<>(UrlUtil.BASE_URL + "/api/trade/bop/list", t);
        RequestParams params = request.getParams();
        params.put("type", type);
        params.put("page", page);
        request.execute(cb);
    }

    /**
     * amount is sent as an int, and the server's data comes back as a plain String, not a typed
     * object.
     */
    public static void applyWithdraw(int draw, ApiCallback<String> cb) {
        Type t = new TypeReference<GenericEntity<String>>() {
        }.getType();
        ApiRequest<String> request = new ApiRequest<>(UrlUtil.BASE_URL + "/api/trade/widthdraw/apply", t);
        RequestParams params = request.getParams();
        params.put("amount", draw);
        request.execute(cb);
    }

    /**
     * Sends pfId and, like fetchCategories, parses the string payload into a list, here of
     * LifeDetailItem.
     */
    public static void fetchLifeItems(long pfId, final ApiCallback<List<LifeDetailItem>> callback) {
        Type type = new TypeReference<GenericEntity<String>>() {
        }.getType();

        ApiRequest<String> request = new ApiRequest<>(UrlUtil.BASE_URL + "/api/lpcps/items", type);
        RequestParams params = request.getParams();
        params.put("pfId", pfId);
        request.execute(new ApiCallback<String>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                if (callback != null) {
                    callback.onFailure(errCode, errMsg);
                }
            }

            @Override
            public void onSuccess(String data, String msg) {
                List<LifeDetailItem> items = JSON.parseArray(data, LifeDetailItem.class);
                if (callback != null) {
                    callback.onSuccess(items, msg);
                }
            }
        });
    }

    /**
     * Fetches the current setting as IcmInfoData with no parameters.
     */
    public static void fetchIcmInfo(ApiCallback<IcmInfoData> callback) {
        Type type = new TypeReference<GenericEntity<IcmInfoData>>() {
        }.getType();

        ApiRequest<IcmInfoData> request = new ApiRequest<>(UrlUtil.BASE_URL + "/api/user/icm/info", type);
        request.execute(callback);
    }

    /**
     * The Type variable is named type1 because the int parameter uses type; only that int is sent.
     */
    public static void switchIcm(int type, ApiCallback<EmptyData> callback) {
        Type type1 = new TypeReference<GenericEntity<EmptyData>>() {
        }.getType();

        ApiRequest<EmptyData> request = new ApiRequest<>(UrlUtil.BASE_URL + "/api/user/icm/switch", type1);
        RequestParams params = request.getParams();
        params.put("type", type);
        request.send(callback);
    }

    /**
     * 保存淘宝用户
     */
    public static void saveTaobaoUser(String userid,
                                      String nick,
                                      String avatarUrl,
                                      String openId,
                                      String openSid,
                                      String topAccessToken,
                                      String topAuthCode,
                                      String topExpireTime,
                                      String desc,
                                      ApiCallback<EmptyData> callback
    ) {
        // Each of the nine string fields is sent only when non-empty, so any subset can be saved.
        // For example, passing just userid and nick sends two parameters.
        Type type = new TypeReference<GenericEntity<EmptyData>>() {
        }.getType();

        ApiRequest<EmptyData> request = new ApiRequest<>(UrlUtil.BASE_URL + "/api/user/saveTbUser", type);
        RequestParams params = request.getParams();
        if (!TextUtils.isEmpty(userid)) params.put("userid", userid);
        if (!TextUtils.isEmpty(nick)) params.put("nick", nick);
        if (!TextUtils.isEmpty(avatarUrl)) params.put("avatarUrl", avatarUrl);
        if (!TextUtils.isEmpty(openId)) params.put("openId", openId);
        if (!TextUtils.isEmpty(openSid)) params.put("openSid", openSid);
        if (!TextUtils.isEmpty(topAccessToken)) params.put("topAccessToken", topAccessToken);
        if (!TextUtils.isEmpty(topAuthCode)) params.put("topAuthCode", topAuthCode);
        if (!TextUtils.isEmpty(topExpireTime)) params.put("topExpireTime", topExpireTime);
        if (!TextUtils.isEmpty(desc)) params.put("desc", desc);

        request.send(callback);
    }

    /**
     * The key is the current time in milliseconds as a string, such as "1234567890123" for that
     * number, so repeated reports of the same task carry different keys unless two fall in the
     * same millisecond.
     */
    public static void reportTask(long taskId, ApiCallback<Boolean> callback) {
        Type type = new TypeReference<GenericEntity<Boolean>>() {
        }.getType();

        ApiRequest<Boolean> request = new ApiRequest<>(UrlUtil.BASE_URL + "/api/gold/client/report", type);
        RequestParams params = request.getParams();
        params.put("taskId", taskId);
        params.put("key", "" + System.currentTimeMillis());

        request.send(callback);
    }

    /**
     * Fetches the reward balance as SurplusGold.DataBean with no parameters, using send.
     */
    public static void fetchRewardBalance(ApiCallback<SurplusGold.DataBean> callback) {
        Type type = new TypeReference<GenericEntity<SurplusGold.DataBean>>() {
        }.getType();

        ApiRequest<SurplusGold.DataBean> request = new ApiRequest<>(UrlUtil.BASE_URL + "/api/gold/getCanDrawReward", type);
        request.send(callback);
    }

    /**
     * Fetches the asset breakdown as AssetData; nothing is stored locally.
     */
    public static void fetchAssetDetail(ApiCallback<AssetData> callback) {
        Type type = new TypeReference<GenericEntity<AssetData>>() {
        }.getType();

        ApiRequest<AssetData> request = new ApiRequest<>(UrlUtil.BASE_URL + "/api/user/asset/detail", type);
        request.send(callback);
    }

    // 校验是否需要录入记录
    public static void checkRecord(int amount, ApiCallback<NeedRecord> callback) {
        // The reply's NeedRecord tells the caller whether a record must be entered for the given
        // amount before going on.
        Type type = new TypeReference<GenericEntity<NeedRecord>>() {
        }.getType();

        ApiRequest<NeedRecord> request = new ApiRequest<>(UrlUtil.BASE_URL + "/api/trade/record/check", type);
        RequestParams params = request.getParams();
        params.put("amount", amount);
        request.send(callback);
    }

    public static void importRecord(String realName, String openId, String mobile, String captcha, ApiCallback<String> callback) {
        Type type = new TypeReference<GenericEntity<String>>() {
        }.getType();

        // The argument names differ from the wire keys: realName goes out as name, openId as acct
        // and captcha as verifyCode. All four are sent even when empty.
        ApiRequest<String> request = new ApiRequest<>(UrlUtil.BASE_URL + "/api/trade/record/import", type);
        RequestParams params = request.getParams();
        params.put("name", realName);
        params.put("acct", openId);
        params.put("mobile", mobile);
        params.put("verifyCode", captcha);
        request.send(callback);
    }

    public static void fetchPromotionMaterial(ApiCallback<PublicityData> callback) {
        Type type = new TypeReference<GenericEntity<PublicityData>>() {
        }.getType();

        // Unlike every other request here, this one passes a third constructor argument,
        // "downself", to ApiRequest.
        ApiRequest<PublicityData> request = new ApiRequest<>(UrlUtil.BASE_URL + "/api/share/pyq/queryPromotionalMaterial", type, "downself");
        request.send(callback);
    }

    /**
     * The config types come back as a raw String for the caller to parse.
     */
    public static void fetchBusinessCollegeTypes(ApiCallback<String> callback) {
        Type type = new TypeReference<GenericEntity<String>>() {
        }.getType();

        ApiRequest<String> request = new ApiRequest<>(UrlUtil.BASE_URL + "/api/businessCollege/confType", type);
        request.send(callback);
    }

    /**
     * code, pageNo and pageSize are always sent with no range checks, so the caller must pass
     * usable page values.
     */
    public static void fetchBusinessCollegeList(int code, int pageNo, int pageSize, ApiCallback<BusConfList> callback) {
        Type type = new TypeReference<GenericEntity<BusConfList>>() {
        }.getType();

        ApiRequest<BusConfList> request = new ApiRequest<>(UrlUtil.BASE_URL + "/api/businessCollege/confList", type);
        RequestParams params = request.getParams();
        params.put("code", code);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        request.send(callback);
    }

    /**
     * The source list is returned as an unparsed String.
     */
    public static void fetchPyqSource(ApiCallback<String> callback) {
        Type type = new TypeReference<GenericEntity<String>>() {
        }.getType();

        ApiRequest<String> request = new ApiRequest<>(UrlUtil.BASE_URL + "/api/share/pyq/source", type);
        request.send(callback);
    }

    /**
     * sortType is fixed at 0, so callers cannot choose the order; source and paging are always
     * sent.
     */
    public static void fetchPyqMaterials(int source, int pageNo, int pageSize, ApiCallback<String> callback) {
        Type type = new TypeReference<GenericEntity<String>>() {
        }.getType();

        ApiRequest<String> request = new ApiRequest<>(UrlUtil.BASE_URL + "/api/share/pyq/materials/bySource", type);
        RequestParams params = request.getParams();
        params.put("source", source);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("sortType", 0);
        request.send(callback);
    }

    /**
     * shareUrl is sent under the key picUrl.
     */
    public static void fetchPyqAppSid(String shareUrl, ApiCallback<PyShareBean> callback) {
        Type type = new TypeReference<GenericEntity<PyShareBean>>() {
        }.getType();

        ApiRequest<PyShareBean> request = new ApiRequest<>(UrlUtil.BASE_URL + "/api/share/pyq/queryAppSid", type);
        RequestParams params = request.getParams();
        params.put("picUrl", shareUrl);
        request.send(callback);
    }

    /**
     * source and itemId are always sent; the reply is parsed into a PyShareBean.
     */
    public static void fetchPyqItemSid(int source, String itemId, ApiCallback<PyShareBean> callback) {
        Type type = new TypeReference<GenericEntity<PyShareBean>>() {
        }.getType();

        ApiRequest<PyShareBean> request = new ApiRequest<>(UrlUtil.BASE_URL + "/api/share/pyq/queryItemSid", type);
        RequestParams params = request.getParams();
        params.put("source", source);
        params.put("itemId", itemId);
        request.send(callback);
    }

    /**
     * Only confId is sent, and the payload is a single BusConfList.DataListBean rather than a
     * whole list.
     */
    public static void fetchShareInfo(int confId, ApiCallback<BusConfList.DataListBean> callback) {
        Type type = new TypeReference<GenericEntity<BusConfList.DataListBean>>() {
        }.getType();

        ApiRequest<BusConfList.DataListBean> request = new ApiRequest<>(UrlUtil.BASE_URL + "/api/share/businessCollege/shareInfo", type);
        RequestParams params = request.getParams();
        params.put("confId", confId);
        request.send(callback);
    }

    /**
     * The copy text comes back as a plain String.
     */
    public static void fetchPyqCopyText(int source, String itemId, ApiCallback<String> callback) {
        Type type = new TypeReference<GenericEntity<String>>() {
        }.getType();

        ApiRequest<String> request = new ApiRequest<>(UrlUtil.BASE_URL + "/api/share/pyq/getPyqCopyText", type);
        RequestParams params = request.getParams();
        params.put("source", source);
        params.put("itemId", itemId);
        request.send(callback);
    }

    /**
     * source and itemId are always sent; the reply is parsed into a TbPassWord.
     */
    public static void fetchTbPassword(int source, String itemId, ApiCallback<TbPassWord> callback) {
        Type type = new TypeReference<GenericEntity<TbPassWord>>() {
        }.getType();

        ApiRequest<TbPassWord> request = new ApiRequest<>(UrlUtil.BASE_URL + "/api/prom/getTbkPwd", type);
        RequestParams params = request.getParams();
        params.put("source", source);
        params.put("itemId", itemId);
        request.send(callback);
    }

    /**
     * Both fields are always sent, and the server's data is returned as a String.
     */
    public static void fetchMvCode(int actionType, String mobile, ApiCallback<String> callback) {
        Type type = new TypeReference<GenericEntity<String>>() {
        }.getType();

        ApiRequest<String> request = new ApiRequest<>(UrlUtil.BASE_URL + "/api/user/mvcode/v50", type);
        RequestParams params = request.getParams();
        params.put("actionType", actionType);
        params.put("mobile", mobile);
        request.send(callback);
    }

    /**
     * Uses the same endpoint as searchItemsByKeyword but with a plain ApiRequest, explicit fields
     * and send. The keyword is sent as is, not parsed into pairs.
     */
    public static void searchItems(int source, int pageNo, int pageSize,
                                   String keyword, int sortType, int minPrice, int maxPrice,
                                   boolean jdOwner, boolean withCoupon,
                                   ApiCallback<ProductData> callback) {
        Type type = new TypeReference<GenericEntity<ProductData>>() {
        }.getType();

        ApiRequest<ProductData> request = new ApiRequest<>(UrlUtil.BASE_URL + "/api/gs/item/byKw", type);
        RequestParams params = request.getParams();
        params.put("source", source);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("keyword", keyword);
        params.put("sortType", sortType);
        // The jdOwner flag is sent only when source equals 3; for any other source it is dropped.
        if (source == 3) {
            params.put("jdOwner", jdOwner);
        }
        // A price bound of 0 or less is left out and so is not sent. For example, minPrice 0 and
        // maxPrice 100 send only maxPrice=100.
        if (minPrice > 0)
            params.put("minPrice", minPrice);
        if (maxPrice > 0)
            params.put("maxPrice", maxPrice);
        params.put("withCoupon", withCoupon);
        request.send(callback);
    }

    /**
     * Uses the same URL as fetchSubsetCategories, but sends one parentCateId instead of parsed tag
     * pairs, and parses the reply as SubCateData.
     */
    public static void fetchSubCategories(int parentCateId, ApiCallback<SubCateData> callback) {
        Type type = new TypeReference<GenericEntity<SubCateData>>() {
        }.getType();

        ApiRequest<SubCateData> request = new ApiRequest<>(UrlUtil.BASE_URL + "/api/gs/cate/subset", type);
        RequestParams params = request.getParams();
        params.put("parentCateId", parentCateId);
        request.send(callback);
    }

    /**
     * Uses the same URL as searchItemsByCategory but sends only pageNo, pageSize and cateId, all
     * three always, with no filters or sort.
     */
    public static void fetchItemsByCategory(int pageNo, int pageSize, int cateId, ApiCallback<ProductData> callback) {
        Type type = new TypeReference<GenericEntity<ProductData>>() {
        }.getType();

        ApiRequest<ProductData> request = new ApiRequest<>(UrlUtil.BASE_URL + "/api/gs/item/byCatId", type);
        RequestParams params = request.getParams();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("cateId", cateId);
        request.send(callback);
    }
}
