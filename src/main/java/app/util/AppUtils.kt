/*
 * Gathers app-wide helpers as top-level functions under the JVM class name set here: preference
 * reads and writes, keyboard and status-bar measurement, native-ad view binding, text styling,
 * encoding and hashing, HTTP helpers, and launchers that open screens. Two preference stores are
 * used: getPrefs lazily caches one file through the ad loader's application context, while
 * putSharedValue and getSharedValue open another file on each call through the context passed in,
 * usually the one from AppState. The top-level vars keyboardHeight, sharedPrefs and toast are
 * shared by every caller. keyboardHeight is written by getKeyboardHeight and read on later calls,
 * so the baseline it holds depends on call order. The launchers build an explicit Intent, add
 * extras under fixed keys and start it from the given context.
 */
@file:JvmName("AppUtils")

package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import app.ad.request.AdLoader
import app.common.MapBuilder
import app.data.AppState
import app.data.Logger2
import app.data.SpEditorApply
import app.bean.LoginSuccessEvent
import org.greenrobot.eventbus.EventBus
import app.network2.ReportRepository
import com.anythink.nativead.api.ATNativeImageView
import com.anythink.nativead.api.ATNativeMaterial
import com.anythink.nativead.api.ATNativePrepareExInfo
import com.anythink.nativead.api.ATNativePrepareInfo
import com.google.gson.Gson
import com.meltara.speech.voicereadsdk.bean.VoiceConfig
import com.meltara.speech.voicereadsdk.bean.resp.AdvertAppInfo
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppPermissionActivity
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebViewActivity
import com.xq.qyad.ui.MainActivity
import com.xq.qyad.ui.ccy.CCYAdActivity
import com.xq.qyad.ui.dati.DatiAdActivity
import com.xq.qyad.ui.dialog.LahuoDialogActivity
import com.xq.qyad.ui.dialog.LaxinDialogActivity
import com.xq.qyad.ui.kanzhuan.KanzhuanActivity
import com.xq.qyad.ui.login.LoginActivity
import com.xq.qyad.ui.mine.CoinMyActivity
import com.xq.qyad.ui.mine.PhoneSuipianActivity
import com.xq.qyad.ui.mine.TxqMyActivity
import com.xq.qyad.ui.sign.SignAdActivity
import com.xq.qyad.ui.tixian.TixianActivity
import com.xq.qyad.ui.webview.QYWebActivity
import com.xq.qyad.ui.selvelio.ZpAdActivity
import com.xq.qyad.ui.zixun.ZixunActivity
import com.xq.qyad.ui.zixun.ZixunVideoCountActivity
import com.xq.qyad.ui.zixun.ZixunVideoTimeActivity
import com.xy.ldzjjs.R
import okhttp3.HttpUrl
import okio.Buffer
import java.io.Closeable
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.lang.reflect.InvocationTargetException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.experimental.xor
import kotlin.math.abs
import kotlin.reflect.KClass

/**
 * Reads from the cached store of getPrefs; when the key is absent, the empty default comes back.
 * getSpeechTrackId below works the same way.
 */
fun getSpeechToken(): String? {
    return getPrefs().getString("speech_token", "")
}

fun getSpeechTrackId(): String? {
    return getPrefs().getString("speech_track_id", "")
}

/**
 * Defaults to true, so the first-click state stays pending until setFirstClickExperience(false) is
 * stored.
 */
fun isFirstClickExperience(): Boolean {
    return getPrefs().getBoolean("key_is_first_click_experience", true)
}

/**
 * apply queues the write in the background and returns at once, without reporting failure.
 */
fun setFirstClickExperience(isFirst: Boolean) {
    val editor = getPrefs().edit()
    editor.putBoolean("key_is_first_click_experience", isFirst)
    editor.apply()
}

/**
 * Baseline gap in pixels that getKeyboardHeight stores when it judges no keyboard open; later
 * results are measured against it. It starts at 0, so a measurement taken while a keyboard is
 * already up reports the whole gap.
 */
var keyboardHeight: Int = 0
/**
 * Measures the current height once and stores it in a one-slot array. KeyboardHeightListener gets
 * that array, so the listener and this call share one mutable value, and the listener is
 * registered for every global layout pass of the content frame.
 */
fun addKeyboardListener(activity: Activity, callback: KeyboardHeightCallback) {
    val window = activity.getWindow()
    // Clears the no-limits layout flag before any measuring, because the heights below come from
    // the window's visible display frame.
    if ((window.getAttributes().flags and WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }
    val contentView = window.findViewById<FrameLayout>(android.R.id.content)
    val heightArray = IntArray(1)
    heightArray[0] = getKeyboardHeight(activity, window)
    val listener = KeyboardHeightListener(activity, window, heightArray, callback)
    contentView.getViewTreeObserver().addOnGlobalLayoutListener(listener)
    // Keeps the listener reachable from the content view under tag key -8; any code that looks it
    // up must use the same key.
    contentView.setTag(-8, listener)
}

/**
 * The hidden height is the decor view's bottom minus the visible frame's bottom. Example: status
 * bar 72, navigation bar 144, gap 144 gives a baseline of 144 and a result of 0; a later gap of
 * 1000 returns 1000 - 144 = 856.
 */
fun getKeyboardHeight(context: Context, window: Window): Int {
    val contentView = window.getDecorView()
    val r = Rect()
    contentView.getWindowVisibleDisplayFrame(r)
    Log.d("KeyboardUtils", "getDecorViewInvisibleHeight: " + (contentView.getBottom() - r.bottom))
    var height = abs(contentView.getBottom() - r.bottom)
    val resources = context.getResources()
    // getIdentifier returns 0 for a missing resource, and the navigation bar then counts as 0
    // pixels.
    val idNavigationBar = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    var heightNavigationBar = 0
    if (idNavigationBar != 0) {
        heightNavigationBar = resources.getDimensionPixelSize(idNavigationBar)
    }
    val resources2 = context.getResources()
    val barResId = resources2.getIdentifier("status_bar_height", "dimen", "android")
    // 不超过状态栏加导航栏高度时视为键盘未弹出，记下基准值
    if (height <= resources2.getDimensionPixelSize(barResId) + heightNavigationBar) {
        keyboardHeight = height
        return 0
    } else {
        return height - keyboardHeight
    }
}

/**
 * Makes the view focusable and focused first, because the keyboard is requested for this view.
 * ImeToggleReceiver receives the result of the showSoftInput request on a Handler of the calling
 * thread.
 */
fun showSoftInput(context: Context, view: View) {
    val imManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    if (imManager != null) {
        view.setFocusable(true)
        view.setFocusableInTouchMode(true)
        view.requestFocus()
        imManager.showSoftInput(view, 0, ImeToggleReceiver(Handler(), context))
        imManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }
}

/**
 * Equal chars match at once. With ignoreCase, the uppercased forms are compared, then the
 * lowercase of those, which also matches letters whose uppercase forms differ but lowercase forms
 * agree; 'a' and 'A' match in the first test.
 */
fun charEqualsIgnoreCase(char1: Char, char2: Char, ignoreCase: Boolean): Boolean {
    if (char1 == char2) {
	return true
    } else if (!ignoreCase) {
	return false
    } else {
	var upperCase1 = Character.toUpperCase(char1)
	var upperCase2 = Character.toUpperCase(char2)
	return upperCase1 == upperCase2 || Character.toLowerCase(upperCase1) == Character.toLowerCase(
	    upperCase2
	)
    }
}

/**
 * True for every method other than exactly "GET" or "HEAD"; the comparison is case-sensitive, so
 * "get" also counts.
 */
fun isNotSafeMethod(method: String): Boolean {
    return method != "GET" && method != "HEAD"
}

/**
 * Collections.singletonMap returns an immutable one-entry map; put or remove on it throws.
 */
fun <K, V> pairToMap(pair: Pair<K, V>): Map<K, V> {
    val map: Map<K, V> = Collections.singletonMap(pair.first, pair.second)
    return map
}

/**
 * Closes a resource at the end of a block. A null closeable is ignored. With no pending throwable,
 * a close failure propagates. With one, the close failure is added as suppressed, so the original
 * error stays the one thrown.
 */
@Throws(IOException::class, IllegalAccessException::class, InvocationTargetException::class)
fun closeFinally(closeable: Closeable?, throwable: Throwable?) {
    if (closeable != null) {
	if (throwable == null) {
	    closeable.close()
	} else {
	    try {
		closeable.close()
	    } catch (th: Throwable) {
		// addSuppressed throws IllegalArgumentException when passed the throwable itself, hence
		// the identity check.
		if (throwable !== th) {
		    throwable.addSuppressed(th)
		}
	    }
	}
    }
}

/**
 * XORs each UTF-8 byte of content with one of eight key values chosen by index mod 8, and folds
 * every encoded value into a running XOR checksum. It then appends two trailer values made from
 * the first two keys and that checksum, and Base64-encodes the result. The byte array before
 * encoding is always two longer than the input bytes.
 */
fun xorEncodeBase64(content: String): String {
    // 异或密钥
    val keys = listOf(
	toSignedByte(1),
	toSignedByte(2),
	toSignedByte(3),
	toSignedByte(4),
	toSignedByte(5),
	toSignedByte(6),
	toSignedByte(7),
	toSignedByte(8)
    )
    val bytes = content.toByteArray()
    val length = bytes.size
    var checksum = toSignedByte(0)
    val result = ArrayList<Int>()
    for (i in 0 until length) {
	// Each encoded value is also XORed into checksum, so the trailer depends on every byte in
	// order.
	val encoded = toSignedByte(bytes[i].toInt() xor keys[i % 8])
	result.add(encoded)
	checksum = toSignedByte(checksum xor encoded)
    }
    // 末尾追加两个校验字节
    result.add(length, toSignedByte(toSignedByte(keys[0] xor checksum) and 0xFF))
    result.add(length + 1, toSignedByte(toSignedByte(keys[1] xor checksum) and 0xFF))
    val output = ByteArray(result.size)
    for (index in result.indices) {
	// toByte keeps only the low 8 bits of each Int.
	output[index] = (result[index].toByte())
    }
    // Flag 0 is Base64.DEFAULT, whose output is broken into lines with newline characters.
    return Base64.encodeToString(output, 0)
}

// 取低8位并按有符号字节解释
fun toSignedByte(value: Int): Int {
    // For an input whose binary string has 8 or more digits, keeps the last 8 and subtracts 256
    // when the top digit is 1. Example: -3 gives 11111101 = 253, returned as -3; 200 gives
    // 11001000, returned as -56; 0 gives 0.
    var bin = Integer.toBinaryString(value)
    if (bin.length >= 8) {
	bin = bin.substring(bin.length - 8)
    }
    val flag = Integer.parseInt(bin.substring(0, 1))
    val n = Integer.parseInt(bin, 2)
    return if (flag == 1) (n - 256) else n
}

/**
 * Hashes the UTF-8 bytes and writes each byte as two lowercase hex digits, so the result is 32
 * characters. Example: byte 0x0a gives "a" from toHexString, padded to "0a". If either exception
 * is caught, the result is the empty string.
 */
fun md5(content: String): String {
    try {
        val digest = MessageDigest.getInstance("MD5")
        digest.update(content.toByteArray(Charsets.UTF_8))
        val bytes = digest.digest()
        val buffer = StringBuffer()
        for (i in bytes.indices) {
            if (Integer.toHexString(bytes[i].toInt() and 0xff).length == 1) {
                buffer.append("0")
            }
            buffer.append(Integer.toHexString(bytes[i].toInt() and 0xff))
        }
        return buffer.toString()
    } catch (e: NoSuchAlgorithmException) {
        return ""
    } catch (e: UnsupportedEncodingException) {
        return ""
    }
}

/**
 * Adding 0.5 before truncation rounds positive results to the nearest pixel. Example: 10 dp at
 * density 2.75 gives 27.5 + 0.5 = 28. dip2px below computes the same value.
 */
fun dp2px(context: Context, dpValue: Float): Int {
    val scale = context.resources.displayMetrics.density
    return (dpValue * scale + 0.5f).toInt()
}

fun dip2px(context: Context, dpValue: Float): Int {
    val scale = context.resources.displayMetrics.density
    return (dpValue * scale + 0.5f).toInt()
}

/**
 * Fills a native-ad layout from the material. Each field that has content is shown and registered
 * with the prepare info; each empty field is hidden. Views that got content go into clickViews,
 * which is registered at the end. nativeAdView and nativeMaterial must be non-null (the !!
 * throws), and the layout must contain every id looked up below.
 */
fun bindNativeAdView(
    context: Context,
    nativeMaterial: ATNativeMaterial?,
    nativeAdView: View?,
    atNativePrepareExInfo: ATNativePrepareInfo
) {
    val padding = dp2px(context, 5f)
    nativeAdView!!.setPadding(padding, padding, padding, padding)
    val title = nativeAdView.findViewById<TextView>(R.id.native_ad_title)
    val desc = nativeAdView.findViewById<TextView>(R.id.native_ad_desc)
    val ctaText = nativeAdView.findViewById<TextView>(R.id.native_ad_install_btn)
    val advertiser = nativeAdView.findViewById<TextView>(R.id.native_ad_from)
    val mainImageContainer = nativeAdView.findViewById<FrameLayout>(R.id.native_ad_image)
    val mediaView = nativeAdView.findViewById<FrameLayout>(R.id.native_ad_content_image_area)
    val adLogoView = nativeAdView.findViewById<ATNativeImageView>(R.id.native_ad_logo)
    val closeView = nativeAdView.findViewById<View>(R.id.native_ad_close)
    val clickViews = ArrayList<View>()

    val titleStr = nativeMaterial!!.title
    if (!TextUtils.isEmpty(titleStr)) {
        title.text = titleStr
        atNativePrepareExInfo.setTitleView(title)
        clickViews.add(title)
        title.visibility = View.VISIBLE
    } else {
        title.visibility = View.GONE
    }

    val descText = nativeMaterial.descriptionText
    if (!TextUtils.isEmpty(descText)) {
        desc.text = descText
        atNativePrepareExInfo.setDescView(desc)
        clickViews.add(desc)
        desc.visibility = View.VISIBLE
    } else {
        desc.visibility = View.GONE
    }

    val adIconView = nativeMaterial.adIconView
    val iconUrl = nativeMaterial.iconImageUrl
    // Clears the container first, so binding again into the same view replaces the icon instead of
    // adding a second one.
    mainImageContainer.removeAllViews()
    val tempImageView = ATNativeImageView(context)
    if (adIconView != null) {
        mainImageContainer.addView(adIconView)
        atNativePrepareExInfo.setIconView(adIconView)
        clickViews.add(adIconView)
        mainImageContainer.visibility = View.VISIBLE
    } else if (!TextUtils.isEmpty(iconUrl)) {
        mainImageContainer.addView(tempImageView)
        tempImageView.setImage(iconUrl)
        atNativePrepareExInfo.setIconView(tempImageView)
        clickViews.add(tempImageView)
        mainImageContainer.visibility = View.VISIBLE
    } else {
        // INVISIBLE, unlike GONE elsewhere, keeps the icon's space in the layout.
        mainImageContainer.visibility = View.INVISIBLE
    }

    val ctaStr = nativeMaterial.callToActionText
    if (!TextUtils.isEmpty(ctaStr)) {
        ctaText.text = ctaStr
        atNativePrepareExInfo.setCtaView(ctaText)
        clickViews.add(ctaText)
        ctaText.visibility = View.VISIBLE
    } else {
        ctaText.visibility = View.GONE
    }

    var mediaView1 = nativeMaterial.getAdMediaView(mediaView)
    val height = nativeMaterial.mainImageHeight
    val width = nativeMaterial.mainImageWidth
    // The usable width is the screen width minus 10 dp, which matches the 5 dp padding set on each
    // side above.
    val adContainWidth = context.resources.displayMetrics.widthPixels - dp2px(context, 10f)
    val layoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.WRAP_CONTENT
    )

    // Example: a 1280x720 image with a usable width of 1000 px gets a height of 720 * 1000 / 1280
    // = 562. Portrait or unknown sizes use a fixed 600:1024 ratio, so 1000 px gives 585.
    if (width > 0 && height > 0 && width > height) { //横版
        layoutParams.width = adContainWidth
        layoutParams.height = height * adContainWidth / width
    } else { //竖版或尺寸未知
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
        layoutParams.height = 600 * adContainWidth / 1024;
    }

    mediaView.removeAllViews()
    if (mediaView1 != null) {
        // A view can have only one parent, and addView throws if it still has one, so the SDK view
        // is detached first.
        if (mediaView1.parent != null) {
            (mediaView1.parent as ViewGroup).removeView(mediaView1)
        }
        layoutParams.gravity = Gravity.CENTER
        mediaView1.layoutParams = layoutParams
        mediaView.addView(mediaView1, layoutParams)
        clickViews.add(mediaView1)
        mediaView.visibility = View.VISIBLE
    } else {
        val mainImage = nativeMaterial.mainImageUrl
        if (!TextUtils.isEmpty(mainImage)) {
            val mainImageView = ATNativeImageView(context)
            mediaView1 = mainImageView
            mediaView1.setImage(mainImage)
            mediaView1.setLayoutParams(layoutParams)
            mediaView.addView(mediaView1, layoutParams)

            // Only this fallback image is registered as the main image view; the SDK media view
            // above is only added to the click list.
            atNativePrepareExInfo.setMainImageView(mediaView1)
            clickViews.add(mediaView1)
            mediaView.visibility = View.VISIBLE
        } else {
            mediaView.removeAllViews()
            mediaView.visibility = View.GONE
        }
    }

    // adlogo
    val iconUrlLogo = nativeMaterial.adChoiceIconUrl
    val adLogo = nativeMaterial.adLogo
    if (!TextUtils.isEmpty(iconUrlLogo)) {
        adLogoView.setImage(iconUrlLogo)
        atNativePrepareExInfo.setAdLogoView(adLogoView)
        adLogoView.visibility = View.VISIBLE
    } else if (adLogo != null) {
        adLogoView.setImageBitmap(adLogo)
        adLogoView.visibility = View.VISIBLE
    } else {
        adLogoView.setImageBitmap(null)
        adLogoView.visibility = View.GONE
    }

    // 广告来源
    val adFromStr = nativeMaterial.adFrom
    if (!TextUtils.isEmpty(adFromStr)) {
        advertiser.text = adFromStr
        advertiser.visibility = View.VISIBLE
    } else {
        advertiser.visibility = View.GONE
    }
    // The advertiser view is registered even when it was just hidden.
    atNativePrepareExInfo.setAdFromView(advertiser)

    // The choice view is placed at 40x10 dp in the bottom-right corner.
    val adInfoLp = FrameLayout.LayoutParams(
        dp2px(context, 40f),
        dp2px(context, 10f)
    )
    adInfoLp.gravity = Gravity.BOTTOM or Gravity.RIGHT
    atNativePrepareExInfo.setChoiceViewLayoutParams(adInfoLp)
    atNativePrepareExInfo.setCloseView(closeView)
    atNativePrepareExInfo.setClickViewList(clickViews)

    // Only the extended prepare-info type has a creative click list; it gets just the
    // call-to-action view.
    if (atNativePrepareExInfo is ATNativePrepareExInfo) {
        val creativeViewList = ArrayList<View>()
        creativeViewList.add(ctaText)
        (atNativePrepareExInfo as ATNativePrepareExInfo).setCreativeClickViewList(creativeViewList)
    }
}

/**
 * Returns the Java class of the Kotlin class; for primitives such as Int::class, that is the
 * primitive class.
 */
fun <T : Any> javaClassOf(kClass: KClass<T>): Class<T> {
    return kClass.java
}

/**
 * For a primitive class, returns its boxed wrapper, for example int gives java.lang.Integer; every
 * other class is returned as it is.
 */
val <T : Any> KClass<T>.javaObjectType: Class<T>
@Suppress("UNCHECKED_CAST")
get() = (java as Class<T>).let { if (!it.isPrimitive) it else when (it.name) {
	"boolean" -> Class.forName("java.lang.Boolean")
	"char" -> Class.forName("java.lang.Character")
	"byte" -> Class.forName("java.lang.Byte")
	"short" -> Class.forName("java.lang.Short")
	"int" -> Class.forName("java.lang.Integer")
	"float" -> Class.forName("java.lang.Float")
	"long" -> Class.forName("java.lang.Long")
	"double" -> Class.forName("java.lang.Double")
	"void" -> Class.forName("java.lang.Void")
	else -> it
} as Class<T> }

/**
 * Builds a new Gson for each call. Malformed JSON makes Gson throw instead of returning a value.
 */
fun <T : Any> fromJson2(json: String, typeOfT: Class<T>): T {
    return Gson().fromJson(json, typeOfT)
}

fun toJson2(json: Any?): String {
    return Gson().toJson(json)
}

/**
 * Marked volatile so that the double-checked locking in getPrefs publishes a fully built instance
 * to other threads.
 */
@Volatile
var sharedPrefs: SharedPreferences? = null

/**
 * Double-checked lazy init: the outer check skips the lock once the store exists, and the inner
 * check stops two threads from both creating it. The lock is the SharedPreferences class object,
 * and the ad loader must already have its application context.
 */
fun getPrefs(): SharedPreferences {
    if (sharedPrefs == null) {
	synchronized(SharedPreferences::class.java, {
	    if (sharedPrefs == null) {
		sharedPrefs = AdLoader.InstanceHolder.INSTANCE.getAppContext().getSharedPreferences("xzzq_data", Context.MODE_PRIVATE)
	    }
	})
    }
    return sharedPrefs!!
}

/**
 * Throws NoSuchElementException for an empty array and IllegalArgumentException for two or more
 * elements.
 */
fun CharArray.singleElement(): Char {
    val length = this.size
    if (length == 0) {
        throw NoSuchElementException("Array is empty.")
    }
    if (length != 1) {
        throw IllegalArgumentException("Array has more than one element.")
    }
    return this[0]
}

/**
 * Case-sensitive match against five method names; every other string, "GET" included, gives false.
 */
fun String.hasRequestBody() =
    this == "POST" ||
	    this == "PATCH" ||
	    this == "PUT" ||
	    this == "DELETE" ||
	    this == "MOVE"

/**
 * XORs the buffer in place with a repeating key, walking every segment the cursor visits. pos
 * carries over between segments, so the key continues where it stopped: with a 3-byte key and a
 * 4-byte first segment, the next segment starts at key index 1. The cursor must already be on a
 * segment (data non-null), the key must be non-empty, and the same call with the same key restores
 * the bytes.
 */
fun Buffer.UnsafeCursor.xorCursor(bytes: ByteArray) {
    var pos = 0
    val bytesSize = bytes.size
    do {
        val it = this.data!!
        var offset = this.start
        val end = this.end
        while (offset < end) {
            val position = pos % bytesSize
            it[offset] = (it[offset] xor bytes[position])
            offset++
            pos = position + 1
        }
    } while (this.next() != -1)
}

/**
 * Joins the encoded path and query, for example "/a/b?x=1". The scheme, host and fragment are left
 * out, and with no query only the path is returned.
 */
fun requestPath(url: HttpUrl): String {
    val path = url.encodedPath()
    val query = url.encodedQuery()
    return if (query != null) "$path?$query" else path
}

/**
 * Level 4 is the value of Log.INFO and maps to INFO; every other level, debug and error included,
 * is logged as WARNING.
 */
fun logToJavaLogger(level: Int, tag: String, message: String) {
    Logger.getLogger(tag).log(if (level != 4) Level.WARNING else Level.INFO, message)
}

/**
 * Shifts a negative remainder into range: -7 with divisor 3 gives -1, returned as 2. A divisor of
 * 0 throws ArithmeticException.
 */
fun positiveMod(value: Int, divisor: Int): Int {
    val remainder = value % divisor
    return if (remainder < 0) remainder + divisor else remainder
}

/**
 * Reads from the second store. If AppState has no context, getSharedValue returns null and the !!
 * throws; the same holds for every getter here that uses it.
 */
fun getAppUserId(): String {
    return getSharedValue(AppState.getInstance().getContext(), "qy_sdk_app_user_id", "")!!.toString()
}

/**
 * The cast to Boolean throws when getSharedValue returns null because AppState has no context.
 */
fun isFirstLaunch(): Boolean {
    return getSharedValue(AppState.getInstance().getContext(), "qy_is_first", true) as Boolean
}

fun setFirstLaunch(first: Boolean) {
    putSharedValue(AppState.getInstance().getContext(), "qy_is_first", first)
}

fun saveBdOutId(bdOutId: String) {
    // The id is written to the verbose log in full before it is stored.
    Logger2.log(Log.VERBOSE, "QYSPUtils", "setBdOutID -> $bdOutId")
    putSharedValue(AppState.getInstance().getContext(), "qy_baidu_out_id", bdOutId)
}

fun getBaiduOutId(): String {
    return getSharedValue(AppState.getInstance().getContext(), "qy_baidu_out_id", "")!!.toString()
}

/**
 * Defaults to 0; the cast to Int fails under the same conditions as the Boolean cast above.
 */
fun getTxVideoDay(): Int {
    return getSharedValue(AppState.getInstance().getContext(), "qy_tx_video_day", 0) as Int
}

// 处理Toast弹出时机（版本适配）
var toast: Toast? = null

/**
 * The toast is shown only when a voice config exists and its isShowToast is true; with no config
 * it is hidden.
 */
fun showToast(msg: CharSequence) {
    val voiceConfig: VoiceConfig? = AdLoader.InstanceHolder.INSTANCE.voiceConfig
    showToastMessage(msg, voiceConfig == null || !voiceConfig.isShowToast())
}

/**
 * Nothing is shown when hide is true or the message is null or empty. Before O_MR1 the existing
 * toast gets the new text; from O_MR1 on, the old toast is cancelled and a new one is made. Every
 * new toast is centred, long and built on the application context.
 */
fun showToastMessage(msg: CharSequence?, hide: Boolean) {
    if (hide || TextUtils.isEmpty(msg)) {
        return
    }

    if (toast != null) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            toast!!.setText(msg)
        } else {
            toast!!.cancel()
            toast = Toast.makeText(AdLoader.InstanceHolder.INSTANCE.getAppContext(), msg, Toast.LENGTH_LONG)
            toast!!.setGravity(Gravity.CENTER, 0, 0)
        }
    } else {
        toast = Toast.makeText(AdLoader.InstanceHolder.INSTANCE.getAppContext(), msg, Toast.LENGTH_LONG)
        toast!!.setGravity(Gravity.CENTER, 0, 0)
    }
    toast!!.show()
}

/**
 * Marquee scrolling needs a single line and the selected state; -1 repeats it without end.
 */
fun setMarqueeText(tv: TextView) {
    tv.setFocusable(true)
    tv.setFocusableInTouchMode(true)
    tv.ellipsize = TextUtils.TruncateAt.MARQUEE
    tv.marqueeRepeatLimit = -1
    tv.isSingleLine = true
    tv.isSelected = true
}

// 按0.75负载因子计算所需的初始容量，负数原样返回
fun growCapacity(minCap: Int): Int {
    val oldCap = minCap
    var newCap = oldCap
    if (oldCap < 0) return oldCap
    newCap = when {
	// Small sizes get one more slot: 0 gives 1 and 2 gives 3. From 3 on, 12 gives 12 / 0.75 + 1 =
	// 17. From 2^30 up, Int.MAX_VALUE is returned.
	oldCap < 3 -> oldCap + 1
	oldCap < 1073741824 -> (oldCap / 0.75F + 1F).toInt()
	else -> Int.MAX_VALUE
    }
    return newCap
}

/**
 * Colours and resizes the first occurrence of each keyword; AbsoluteSizeSpan takes textSize in
 * pixels. If any step throws, for example when a keyword is not in content (indexOf gives -1) or
 * the colour cannot be parsed, every span is dropped and plain content is returned.
 */
fun highlightKeywords(content: String, matchs: List<String>, textColor: String, textSize: Int): SpannableStringBuilder {
    val builder = SpannableStringBuilder()
    if (matchs.isNotEmpty()) {
	try {
	    builder.append(content)
	    // map is used only for its side effects; the list it returns is discarded.
	    matchs.map {
		with(content.indexOf(it)) {
		    builder.setSpan(ForegroundColorSpan(Color.parseColor(textColor)), this, this + it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
		    builder.setSpan(AbsoluteSizeSpan(textSize), this, this + it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
		    this
		}
	    }
	} catch (t: Throwable) {
	    builder.clear()
	    builder.append(content)
	}
    } else builder.append(content)
    return builder
}

/**
 * Colours only the first occurrence of the keyword. An empty keyword, a keyword not in content, or
 * a bad colour leaves the view with plain content.
 */
fun setHighlightText(tv: TextView, content: String, keyword: String, textColor: String) {
    if (!TextUtils.isEmpty(keyword)) {
	try {
	    val builder = SpannableStringBuilder()
	    builder.append(content)
	    val span = ForegroundColorSpan(Color.parseColor(textColor))
	    val index = content.indexOf(keyword)
	    builder.setSpan(span, index, index + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
	    tv.text = builder
	    return
	} catch (t: Throwable) {
	}
    }
    tv.text = content
}

/**
 * Builds one line of app name, developer and version, followed by two clickable segments. Each
 * click first reports an event carrying the ad id, then opens the permission screen or the privacy
 * web page. advertAppInfo must be non-null. The empty updateDrawState overrides keep the links
 * styled like the text around them.
 */
fun buildAppInfoText(context: Context, singleAdDetailResult: SingleAdDetailResult, advertAppInfo: AdvertAppInfo?): CharSequence {
    val builder = SpannableStringBuilder()
    builder.append("应用名称：")
    builder.append(advertAppInfo!!.appName)
    builder.append(" ｜ 开发者：")
    builder.append(advertAppInfo.developer)
    builder.append(" ｜ 版本号：")
    builder.append(advertAppInfo.appVersion)
    builder.append(" ｜")
    // 权限列表，带点击事件
    val permissionSpan = SpannableString(" 权限列表 ")
    permissionSpan.setSpan(object : ClickableSpan() {
	override fun updateDrawState(ds: TextPaint) {}
	override fun onClick(widget: View) {
	    val map = mapOf("adId" to singleAdDetailResult.adId)
	    ReportRepository.reportWithData("appauth_click", map)
	    SpeechVoiceAppPermissionActivity.start(context, singleAdDetailResult, false, false)
	}
    }, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    builder.append(permissionSpan)
    builder.append("｜")
    // 隐私政策，点击事件
    val privacySpan = SpannableString(" 隐私政策")
    privacySpan.setSpan(object : ClickableSpan() {
	override fun updateDrawState(ds: TextPaint) {}
	override fun onClick(widget: View) {
	    val map = mapOf("adId" to singleAdDetailResult.adId)
	    ReportRepository.reportWithData("appprivacy_click", map)
	    SpeechWebViewActivity.startWithTitle(context, advertAppInfo.privacyAgreement, singleAdDetailResult, advertAppInfo.downloadButtonText, "隐私政策", false)
	}
    }, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    builder.append(privacySpan)
    return builder
}

// 写入SP
fun putSharedValue(context: Context?, key: String, value: Any?) {
    // A null context makes this a no-op. The value's runtime type picks the typed putter. Any
    // other type is stored as its toString, and a null value throws at the !!.
    if (context == null) return
    val preferences = context.getSharedPreferences("qy_sdk_share_data", Context.MODE_PRIVATE)
    val editor = preferences.edit()
    editor.also {
	when(value) {
	    is String -> {
		it.putString(key, value)
	    }
	    is Int -> {
		it.putInt(key, value)
	    }
	    is Boolean -> {
		it.putBoolean(key, value)
	    }
	    is Float -> {
		it.putFloat(key, value)
	    }
	    is Long -> {
		it.putLong(key, value)
	    }
	    else -> {
		it.putString(key, value!!.toString())
	    }
	}
    }
    // Uses the reflective apply method when SpEditorApply has one. commit, which writes
    // synchronously, runs when that method is null or invoking it throws one of the caught
    // exceptions.
    val applyMethod = SpEditorApply.applyMethod
    try {
	if (applyMethod != null) {
	    applyMethod.invoke(editor)
	    return
	}
    } catch (_: IllegalArgumentException) {

    } catch (_: IllegalAccessException) {

    } catch (_: InvocationTargetException) {

    }
    editor.commit()
}

// 读取SP
fun getSharedValue(
    context: Context?,
    key: String,
    defValue: Any?
): Any? {
    // A null context returns null. The default's type picks the getter, so callers must pass a
    // default of the type that was stored; a null default or any other type returns null without
    // reading.
    if (context == null) {
	return null
    }
    val preferences = context.getSharedPreferences("qy_sdk_share_data", Context.MODE_PRIVATE)
    return when(defValue) {
	is String ->
	    preferences.getString(key, defValue)
	is Int ->
	    preferences.getInt(key, defValue)
	is Boolean ->
	    preferences.getBoolean(key, defValue)
	is Float ->
	    preferences.getFloat(key, defValue)
	is Long ->
	    preferences.getLong(key, defValue)
	else -> null
    }
}

fun installApk(context: Context?, downloadFile: String?) {

    // Starts the installer only when the file exists. Any failure, such as no activity to handle
    // the intent, is printed and swallowed.
    if (MapBuilder.fileExists(downloadFile)) {
        try {
            context!!.startActivity(buildInstallIntent(context, downloadFile))
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }
}

/**
 * Throws when the file is missing. From N on, the file is shared as a content URI from the
 * FileProvider authority packageName + ".SpeechFileProvider", which must match a provider declared
 * in the manifest, with URI permission grants so the installer can open it. Older versions use a
 * plain file URI.
 */
fun buildInstallIntent(context: Context, downloadFile: String?): Intent {
    val mFile = File(downloadFile)
    if (!mFile.exists()) {
        throw RuntimeException(FileNotFoundException(downloadFile))
    }
    val installIntent = Intent()
    installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    installIntent.setAction(Intent.ACTION_VIEW)
    var fileUri: Uri?
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        installIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        fileUri = FileProvider.getUriForFile(
            context,
            context.packageName.toString() + ".SpeechFileProvider",
            mFile
        )
    } else {
        fileUri = Uri.fromFile(mFile)
    }
    installIntent.setDataAndType(fileUri, "application/vnd.android.package-archive")
    return installIntent
}

fun isAppInstalled(context: Context, packageName: String): Boolean {
    val pm = context.packageManager
    // Only a package with a launch intent counts as installed; an app without a launcher entry, or
    // one hidden by package-visibility rules, gives false.
    val info: Intent? = pm.getLaunchIntentForPackage(packageName)
    return info != null
}

/**
 * Device ids come from the second store and default to the empty string. The getters for IMEI and
 * OAID below work the same way.
 */
fun getDeviceAndroidId(): String {
    return getSharedValue(AppState.getInstance().getContext(), "qy_device_androidid", "")!!.toString()
}

fun getDeviceImei(): String {
    return getSharedValue(AppState.getInstance().getContext(), "qy_device_imei", "")!!.toString()
}

fun getDeviceOaid(): String {
    return getSharedValue(AppState.getInstance().getContext(), "qy_device_oaid", "")!!.toString()
}

/**
 * Casts to java.lang.String to call regionMatches. Out-of-range offsets or lengths give false, not
 * an exception.
 */
fun String.regionMatchesCompat(
    thisOffset: Int, other: String, otherOffset: Int,
    length: Int, ignoreCase: Boolean
): Boolean {
    return if (!ignoreCase) {
	(this as java.lang.String).regionMatches(thisOffset, other, otherOffset, length)
    } else {
	(this as java.lang.String).regionMatches(ignoreCase, thisOffset, other, otherOffset, length)
    }
}

fun saveBaseConfig(baseConfig: String) {
    // The whole config is written to the verbose log before it is stored.
    Logger2.log(Log.VERBOSE, "QYSPUtils",  "setBaseConfig -> $baseConfig")
    putSharedValue(AppState.getInstance().getContext(), "qy_base_config", baseConfig)
}

// start指定的activity
fun startServiceAgreement(context: Context) {
    val intent = Intent()
    intent.setClass(context, QYWebActivity::class.java)
    // The page URL is the treaty path plus an appid parameter, opened in QYWebActivity with the
    // toolbar kept (qy_web_noToolbar is false). The privacy launcher below differs only in the
    // path.
    intent.putExtra("qy_web_url", "http://app-server.example//Treaty/fwxy?appid=" + "YOUR_APP_ID")
    intent.putExtra("qy_web_noToolbar", false)
    context.startActivity(intent)
}

fun startPrivacyPolicy(context: Context) {
    val intent = Intent()
    intent.setClass(context, QYWebActivity::class.java)
    intent.putExtra("qy_web_url", "http://app-server.example/Treaty/ystk?appid=" + "YOUR_APP_ID")
    intent.putExtra("qy_web_noToolbar", false)
    context.startActivity(intent)
}

/**
 * No FLAG_ACTIVITY_NEW_TASK is added here or in the launchers below, so the context should be an
 * Activity. This launcher and startMainTab2 differ only in the "index" extra, 1 here and 2 there.
 */
fun startMainTab1(context: Context) {
    val intent = Intent()
    intent.setClass(context, MainActivity::class.java)
    intent.putExtra("index", 1)
    context.startActivity(intent)
}

fun startMainTab2(context: Context) {
    val intent = Intent()
    intent.setClass(context, MainActivity::class.java)
    intent.putExtra("index", 2)
    context.startActivity(intent)
}

fun startCcyAdActivity(context: Context, taskId: Long) {
    val intent = Intent()
    intent.setClass(context, CCYAdActivity::class.java)
    // A Long under "task_id". The zixun and kanzhuan launchers use "taskId" instead, so each
    // receiver must read the matching key with getLongExtra.
    intent.putExtra("task_id", taskId)
    context.startActivity(intent)
}

fun startDatiAdActivity(context: Context, taskId: Long) {
    val intent = Intent()
    intent.setClass(context, DatiAdActivity::class.java)
    intent.putExtra("task_id", taskId)
    context.startActivity(intent)
}

fun startSignAdActivity(context: Context) {
    val intent = Intent()
    intent.setClass(context, SignAdActivity::class.java)
    context.startActivity(intent)
}

fun startZpAdActivity(context: Context, taskId: Long) {
    val intent = Intent()
    intent.setClass(context, ZpAdActivity::class.java)
    intent.putExtra("task_id", taskId)
    context.startActivity(intent)
}

fun startZixunActivity(context: Context, taskId: Long, allNum: Int, num: Int, time: Int) {
    val intent = Intent()
    intent.setClass(context, ZixunActivity::class.java)
    // The three zixun launchers put the same four extras under the same keys and differ only in
    // the target activity.
    intent.putExtra("taskId", taskId)
    intent.putExtra("allNum", allNum)
    intent.putExtra("num", num)
    intent.putExtra("time", time)
    context.startActivity(intent)
}

fun startLoginActivity(context: Context) {
    val intent = Intent()
    intent.setClass(context, LoginActivity::class.java)
    context.startActivity(intent)
}

// 退出登录: the app runs without a login; logging out takes the WeChat binding off the saved
// login data, and the login event makes the mine tab show it again.
fun logout(activity: Activity) {
    // With no saved login data nothing is changed, but the event is still posted and the activity
    // still finished.
    val loginData = AppState.getInstance().getLoginData()
    if (loginData != null) {
        loginData.setIs_wx_bind(0)
        AppState.getInstance().saveLoginData(loginData)
    }
    EventBus.getDefault().post(LoginSuccessEvent())
    activity.finish()
}

// The new-user award dialog closed without the award taken: the close goes to the behaviour log.
fun onLoginClose(activity: Activity) {
    // The page value is the simple class name of the activity that called this.
    ReportRepository.reportWithData("xs_award_close", mapOf("page" to activity.javaClass.simpleName))
}

fun startCoinMyActivity(context: Context) {
    val intent = Intent()
    intent.setClass(context, CoinMyActivity::class.java)
    context.startActivity(intent)
}

fun startTxqMyActivity(context: Context) {
    val intent = Intent()
    intent.setClass(context, TxqMyActivity::class.java)
    context.startActivity(intent)
}

fun startTixianActivity(context: Context) {
    val intent = Intent()
    intent.setClass(context, TixianActivity::class.java)
    context.startActivity(intent)
}

fun startKanzhuanActivity(context: Context, taskId: Long) {
    val intent = Intent()
    intent.setClass(context, KanzhuanActivity::class.java)
    intent.putExtra("taskId", taskId)
    context.startActivity(intent)
}

fun startPhoneSuipianActivity(context: Context) {
    val intent = Intent()
    intent.setClass(context, PhoneSuipianActivity::class.java)
    context.startActivity(intent)
}

// start指定的activity（带参数）
fun startLahuoDialogActivity(context: Context, logId: String?, packageName: String?, coinValue: String?, txjValue: String?) {
    val intent = Intent()
    intent.setClass(context, LahuoDialogActivity::class.java)
    // Null arguments are still put as extras, so the receiver reads null for them.
    intent.putExtra("logId", logId)
    intent.putExtra("packageName", packageName)
    intent.putExtra("coinValue", coinValue)
    intent.putExtra("txjValue", txjValue)
    context.startActivity(intent)
}

fun startLaxinDialogActivity(context: Context, logId: String?, coinValue: String?, txqValue: String?) {
    val intent = Intent()
    intent.setClass(context, LaxinDialogActivity::class.java)
    intent.putExtra("logId", logId)
    intent.putExtra("coinValue", coinValue)
    // This launcher uses the "txqValue" key, while the lahuo launcher uses "txjValue".
    intent.putExtra("txqValue", txqValue)
    context.startActivity(intent)
}

fun startZixunVideoCountActivity(context: Context, taskId: Long, allNum: Int, num: Int, time: Int) {
    val intent = Intent()
    intent.setClass(context, ZixunVideoCountActivity::class.java)
    intent.putExtra("taskId", taskId)
    intent.putExtra("allNum", allNum)
    intent.putExtra("num", num)
    intent.putExtra("time", time)
    context.startActivity(intent)
}

fun startZixunVideoTimeActivity(context: Context, taskId: Long, allNum: Int, num: Int, time: Int) {
    val intent = Intent()
    intent.setClass(context, ZixunVideoTimeActivity::class.java)
    intent.putExtra("taskId", taskId)
    intent.putExtra("allNum", allNum)
    intent.putExtra("num", num)
    intent.putExtra("time", time)
    context.startActivity(intent)
}

fun setTransparentStatusBar(ac: Activity) {
    // Content is drawn under the status bar after this runs, so layouts must add their own top
    // inset, for example from getStatusBarHeight.
    val window = ac.window
    //取消状态栏透明
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    //内容延伸到状态栏下方
    window.decorView.systemUiVisibility =
	View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    //添加Flag把状态栏设为可绘制模式
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    //设置状态栏为透明
    window.statusBarColor = Color.TRANSPARENT
}

fun getStatusBarHeight(context: Context): Int {
    //获得状态栏高度
    val resourceId =
	context.resources.getIdentifier("status_bar_height", "dimen", "android")
    // Returns 0 when the system dimension resource cannot be found.
    return if (resourceId > 0) {
	context.resources.getDimensionPixelSize(resourceId)
    } else 0
}

/**
 * Returns null when the close code may be used, otherwise an error text. Examples: 1000 and 3000
 * give null, 1005 and 2000 are reserved, and 999 or 5000 get the range message.
 */
fun getCloseCodeMessage(code: Int): String? {
    if (code >= 1000 && code < 5000) {
        return if (code in 1004..1006 || code in 1012..2999)
            "Code $code is reserved and may not be used."
        else null
    }
    return "Code must be in range [1000,5000): $code"
}
