/*
 * Collects device identifiers for the ad code. It builds a comma-joined list of IMEI and device-id
 * values, and it fetches the OAID asynchronously, caches it in a static field and merges it into a
 * saved id list. It also gives the real screen height and a cached device UUID from AdPageHelper.
 * The OAID and UUID caches are volatile statics checked again inside a lock on the class.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.ValueCallback;

import com.meltara.speech.voicereadsdk.oaid.IGetter;
import com.meltara.speech.voicereadsdk.oaid.impl.OAIDFactory;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.common.AdLogger;

/**
 * 设备唯一标识工具类
 */
public class DeviceIdUtils {

    @SuppressLint("MissingPermission")
    public static String getImeiList(Context context){
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        StringBuilder stringBuilder = new StringBuilder();

        try {
            String imei1 = telephonyManager.getDeviceId();
            if (imei1!=null){
                stringBuilder.append(imei1);
            }
        }catch (Exception e){

        }

        try {
            @SuppressLint("MissingPermission") Method imei = telephonyManager.getClass().getMethod("getImei", int.class);
            String imei2 = (String)imei.invoke(telephonyManager,0);
            if(imei2 != null && !stringBuilder.toString().contains(imei2)){
                stringBuilder.append(",");
                stringBuilder.append(imei2);
            }
        }catch (Exception e){}

        try {
            @SuppressLint("MissingPermission") Method imei1 = telephonyManager.getClass().getMethod("getImei", int.class);
            String imei3 = (String)imei1.invoke(telephonyManager,1);
            if(imei3 != null && !stringBuilder.toString().contains(imei3)){
                stringBuilder.append(",");
                stringBuilder.append(imei3);
            }
        }catch (Exception e){}

        TelephonyManager telephonyManager2 = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            @SuppressLint("MissingPermission") Method imei2 = telephonyManager2.getClass().getMethod("getDeviceId", int.class);
            String deviceId1 = (String)imei2.invoke(telephonyManager2,1);
            if(deviceId1 != null&& !stringBuilder.toString().contains(deviceId1)){
                stringBuilder.append(",");
                stringBuilder.append(deviceId1);
            }
        }catch (Exception e){}

        try {
            @SuppressLint("MissingPermission") Method imei3 = telephonyManager2.getClass().getMethod("getDeviceId",int.class);
            String deviceId2 = (String)imei3.invoke(telephonyManager2,2);
            if(deviceId2 != null&& !stringBuilder.toString().contains(deviceId2)){
                stringBuilder.append(",");
                stringBuilder.append(deviceId2);
            }
        }catch (Exception e){}
        return stringBuilder.toString();
    }

    /**
     * Null means no answer has arrived yet; an empty string means the provider reported an error.
     */
    public static volatile String oaid;
    /**
     * 获取当前设备OAID
     * @param appContext 上下文
     * @param callback 回调
     * @return 当前设备OAID
     */
    public static String getOaid(Context appContext, ValueCallback<String> callback) {
        // While oaid is null, each call starts a provider request, and that call's callback is
        // answered asynchronously. Once oaid is set, the callback gets the cached value right
        // away. The return value is "" until the provider answers.
        boolean doGet = false;
        if(oaid == null) {
            synchronized (DeviceIdUtils.class) {
                if (oaid == null) {
                    doGet = true;
                    OAIDFactory.create(appContext).doGet(new IGetter() {
                        @Override
                        public void onOAIDGetComplete(String s) {
                            try {
                                if (!TextUtils.isEmpty(s)) {
                                    String sdPerm = "android.permission.READ_EXTERNAL_STORAGE";
                                    boolean sdCardPermission = AdLogger.hasPermission(sdPerm);

                                    // With storage permission, the external and local id lists are
                                    // merged and saved when they differ or the local list lacks
                                    // the new OAID. Example: external [a], local [b], OAID c gives
                                    // [a, b, c].
                                    if (sdCardPermission) {
                                        List<String> listLocal = AdLogger.parseIds(AdLogger.readExternalIds());
                                        List<String> list = AdLogger.parseIds(AdLogger.readLocalIds(appContext));
                                        boolean same = false;
                                        // Lists count as the same when they have equal size and
                                        // every local id is in the external list.
                                        if (list.size() == listLocal.size()) {
                                            same = true;
                                            for (String s2 : list) {
                                                if (!listLocal.contains(s2)) {
                                                    same = false;
                                                    break;
                                                }
                                            }
                                        }

                                        if (!same || !list.contains(s)) {
                                            List<String> newList = new ArrayList<>(listLocal);
                                            for (String s2 : list) {
                                                if (!newList.contains(s2)) {
                                                    newList.add(s2);
                                                }
                                            }

                                            if (!newList.contains(s)) {
                                                newList.add(s);
                                            }

                                            String ids = AdLogger.joinIds(newList);
                                            AdLogger.saveIds(appContext, ids);
                                        }
                                    } else {
                                        List<String> list = AdLogger.parseIds(AdLogger.readLocalIds(appContext));
                                        if (!list.contains(s)) {
                                            list.add(s);
                                            String ids = AdLogger.joinIds(list);
                                            AdLogger.saveIds(appContext, ids);
                                        }
                                    }
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                            // Assigned after the catch, so the OAID is cached and delivered even
                            // if saving the ids failed.
                            oaid = s;
                            if (callback != null) {
                                callback.onReceiveValue(oaid);
                            }
                        }
                        @Override
                        public void onOAIDGetError(Exception e) {
                            // Caching "" on error makes later calls skip a new request and return
                            // the empty value.
                            oaid = "";
                            if (callback != null) {
                                callback.onReceiveValue(oaid);
                            }

                        }
                    });
                }
            }
        }

        if(!doGet && callback != null) {
            String cacheOaid = oaid;
            callback.onReceiveValue(cacheOaid);
        }
        return oaid == null ? "" : oaid;
    }

    /**
     * 当前屏幕高度
     * @param context 上下文
     * @return 屏幕高度，无法获取时返回 -1
     */
    public static int getScreenHeight(Context context) {
        // Returns -1 when there is no window service. getRealSize gives the full display size,
        // without subtracting system decorations.
        WindowManager systemService = ((WindowManager) context.getSystemService("window"));
        if (systemService == null) {
            return -1;
        }
        Point point = new Point();
        systemService.getDefaultDisplay().getRealSize(point);
        return point.y;
    }

    public static volatile String cachedDeviceId;

    /**
     * 获取当前设备Id
     * @param context 上下文
     * @return 当前设备Id
     */
    public static String getCachedDeviceId(Context context) {
        // An empty cached value counts as missing, so an empty UUID is requested again on the next
        // call.
        if (TextUtils.isEmpty(cachedDeviceId)) {
            synchronized (DeviceIdUtils.class) {
                if (TextUtils.isEmpty(cachedDeviceId))
                    cachedDeviceId = AdPageHelper.getDeviceUuid(context);
            }
        }

        return cachedDeviceId;
    }
}
