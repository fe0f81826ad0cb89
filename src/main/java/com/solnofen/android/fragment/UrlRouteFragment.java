package com.solnofen.android.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.config.UrlUtil;
import common.ColorUtil;
import app.util.Logger;
import common.UrlParamParser;

import com.quandaren.android.R;
import com.solnofen.android.activity.DrawVideoFullScreenActivity;
import com.solnofen.android.activity.LoginActivity;
import com.solnofen.android.activity.NineActivity;
import com.solnofen.android.activity.NovalActivity;
import com.solnofen.android.activity.ProductsActivity;
import com.solnofen.android.application.AppRouter;
import com.solnofen.android.application.MainApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

public class UrlRouteFragment extends BaseGoodsFragment {

    static {
        Logger.getLogger(UrlRouteFragment.class.getSimpleName());
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        // Passing false for attachToRoot returns the inflated header itself, unattached; the
        // container only supplies its layout parameters.
        View headerView = inflater.inflate(R.layout.home_rv_header, container, false);
        return headerView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);




        return rootView;
    }


    public void handleUrl(String userurl,String title){
        handleUrl(this, userurl, title);
    }

    /**
     * Opens what an act names, on behalf of the fragment whose item was tapped.
     */
    public static void handleUrl(Fragment host, String userurl, String title){
        // host must be attached to an activity, because context comes from getActivity() and
        // starts most of the activities below.
        Context context = host.getActivity();
        // Every test is a plain substring search anywhere in userurl, so the order of these checks
        // decides which route wins when a link carries several markers.
        if(userurl.indexOf("viewname=login")!=-1){
            Intent intent = new Intent(MainApplication.getAppContext(), LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }else if(userurl.indexOf("openapp")!=-1){
            if(userurl.indexOf("type=jd")!=-1) {
                if (userurl.indexOf("http") == -1) {
                    return; // no address to open
                }
                String userIdJiequ = userurl.substring(userurl.indexOf("http"));
                if (userIdJiequ.indexOf("&") != -1) {
                    userIdJiequ = userIdJiequ.substring(0, userIdJiequ.indexOf("&"));
                }
                String decoderString = null;
                try {
                    decoderString = URLDecoder.decode(userIdJiequ, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                AppRouter.openJd(decoderString);
                return;
            }else if(userurl.indexOf("type=tbapp")!=-1){
                // The target is the "trade" query parameter, decoded; when that parameter is
                // absent, null is passed to AppRouter.openTaobao.
                Map<String, String> mapurl = UrlParamParser.parse(userurl);
               String trade=mapurl.get("trade");
                try {
                    String decodeUrl=trade == null ? null : URLDecoder.decode(trade, "UTF-8");
                    AppRouter.openTaobao(host.getActivity(), decodeUrl);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return;
            }
        }else if(userurl.indexOf("openoutter")!=-1){
            if(userurl.indexOf("type=1")!=-1) {
                if (userurl.indexOf("http") == -1) {
                    return; // no address to open
                }
                // This uses the same cut-and-decode as the jd branch, but the decoded address goes
                // to AppRouter.openTaobao.
                String userIdJiequ = userurl.substring(userurl.indexOf("http"));
                if (userIdJiequ.indexOf("&") != -1) {
                    userIdJiequ = userIdJiequ.substring(0, userIdJiequ.indexOf("&"));
                }
                String decoderString = null;
                try {
                    decoderString = URLDecoder.decode(userIdJiequ, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                Log.i("chicktaobao", "onClick: " + decoderString);
                AppRouter.openTaobao(host.getActivity(), decoderString);
                return;
            }
        }
        if(userurl.indexOf("viewname=watchCsjSmallVideo")!=-1){
            host.startActivity(new Intent(context, DrawVideoFullScreenActivity.class));
            return;
        }
        if(userurl.indexOf("viewname=watchCsjNovel")!=-1){
            host.startActivity(new Intent(context, NovalActivity.class));
            return;
        }
        if(userurl.indexOf("viewname=nineyuan")!=-1){
            Intent intent = new Intent(context, NineActivity.class);
            host.startActivity(intent);
            return;
        }


        if(userurl.indexOf("native://openinnr") != -1){
            Map<String, String> map = UrlParamParser.parse(userurl);
            String targetUrl = map.get("url");
            if(targetUrl == null){
                return;
            }
            if(!targetUrl.startsWith("https://")){
                targetUrl = UrlUtil.BASE_URL+"/"+map.get("url");
            }
            Log.i("sssseee", "doCustomOpen: "+targetUrl);
            boolean hideTitleBar = ColorUtil.toBoolean(map.get("hideTitleBar"));
                AppRouter.openWebView(host,targetUrl, hideTitleBar,null);
            return;
        }

        //直接是http(s)地址
        if(userurl.indexOf("http")!=-1){
            // A bare link is cut at the first "http" and the first "&" and decoded as in the jd
            // branch, then opened through AppRouter.openWebView with the activity as context.
            String userIdJiequ = userurl.substring(userurl.indexOf("http"));
            if (userIdJiequ.indexOf("&") != -1) {
                userIdJiequ = userIdJiequ.substring(0, userIdJiequ.indexOf("&"));
            }
            String decoderString = null;
            try {
                decoderString = URLDecoder.decode(userIdJiequ, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            AppRouter.openWebView(context,decoderString, false,null);
        }else{
            // Any other string is read as a category link. Its id parameter goes through
            // ColorUtil.toInt into the gs_parent_cate_id extra, and title is passed along to
            // ProductsActivity.
            Map<String,String> param= UrlParamParser.parse(userurl);
            String gs_parent_cate_id = param.get("id");


            Intent intent=new Intent(context, ProductsActivity.class);
            intent.putExtra("gs_parent_cate_id", ColorUtil.toInt(gs_parent_cate_id));
            intent.putExtra("title",title);
            host.startActivity(intent);
        }
    }
}
