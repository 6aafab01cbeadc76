/*
 * Collects stateless Android helpers for a shop-style app in one object whose members are all JVM
 * static. The helpers cover view animations, theme colors taken from hex strings and dark-mode
 * levels, digit and date localization, Glide image options, price, cart and shipping display, quiz
 * scoring, JSON checks, RSA signature checks and coroutine resume plumbing. Most color helpers
 * share one hex pattern check and normalizeHexColor before Color.parseColor, and fall back to
 * fixed or resource colors. Most user-visible text passes through localizeString, which swaps
 * digits according to AppSettings.appLanguage. The object declares no properties, so state that
 * crosses calls lives outside it, such as the ThemePreferences flag that recreateOnActivityResult
 * sets and setResultIfChanged clears. The one-line members at the end forward to the main
 * implementations under other names.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.os.Build
import android.preference.PreferenceManager
import android.provider.Settings
import android.text.ParcelableSpan
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.CharacterStyle
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import com.almelix.tameshk.R
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonNull
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.internal.bind.JsonTreeWriter
import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.MalformedJsonException
import com.mikepenz.iconics.Iconics
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.IconicsHolder
import com.mikepenz.iconics.animation.IconicsAnimatedDrawable
import com.mikepenz.iconics.typeface.IIcon
import com.mikepenz.iconics.typeface.ITypeface
import com.mikepenz.iconics.typeface.library.iconics.MaterialDesignIcon
import com.mikepenz.iconics.typeface.library.iconics.Phosphor
import com.mikepenz.iconics.utils.IconicsLogger
import com.mikepenz.iconics.utils.IconicsTypefaceSpan
import com.mikepenz.iconics.utils.StyleContainer
import com.mikepenz.iconics.view.IconicsImageView
import ir.almelix.mpapp.App
import ir.huri.jcal.JalaliCalendar
import ir.almelix.mpapp.activities.PhysicalProductActivity
import ir.almelix.mpapp.activities.PostActivity
import ir.almelix.mpapp.libraries.NativeStringParser
import ir.myket.billingclient.util.Base64DecoderException
import ir.myket.billingclient.util.Base64 as MyketBase64
import app.data.CacheDao
import app.data.ThemePreferences
import app.theme.FontManager
import app.theme.ImageRequest
import app.theme.ImageRequestBuilder
import app.theme.IntentRouter
import app.theme.TrustAllHostnameVerifier
import app.model.AppBootstrap
import app.model.AppSettings
import app.model.CartItem
import app.model.Grade
import app.model.MessageListType
import app.model.Order
import app.model.ProductInfo
import app.model.QuestionAnswer
import app.model.ShippingInfo
import app.model.ShippingMethod
import app.model.StringResources
import app.shop.core.model.TitledEntry
import app.model.Transaction
import app.model.TransactionListType
import app.model.VariableOption
import app.model.content.ProductItem
import app.shop.core.model.product.ProductItemListType
import java.io.Closeable
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Type
import java.math.BigDecimal
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.GregorianCalendar
import java.util.LinkedList
import java.util.Locale
import java.util.Objects
import java.util.Random
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.math.roundToInt
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.handleUncaughtCoroutineException
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object AppUtils {

    /**
     * Fades fromView out while scaling it to twice its size, shows toView at once, and hides
     * fromView only when the animation ends. Both views are made visible first so the outgoing
     * view can animate over the incoming one. If building or starting the animation throws, the
     * catch goes straight to the end state.
     */
    @JvmStatic
    fun animateScaleOut(duration: Int, fromView: View, toView: View) {
        toView.visibility = View.VISIBLE
        fromView.visibility = View.VISIBLE
        val animation = AnimationSet(true)
        animation.addAnimation(AlphaAnimation(1F, 0F))
        // The scale runs from 1 to 2 on both axes, with a pivot at 0.5 of the view's own width and
        // height, which is its center.
        animation.addAnimation(ScaleAnimation(1F, 2F, 1F, 2F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F))
        try {
            animation.interpolator = AccelerateDecelerateInterpolator()
            animation.setDuration(duration.toLong())
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) { fromView.visibility = View.GONE }
                override fun onAnimationRepeat(animation: Animation) {}
            })
            fromView.startAnimation(animation)
        } catch (e: Exception) {
            toView.visibility = View.VISIBLE
            fromView.visibility = View.GONE
        }
    }

    /**
     * Compares two chars, optionally ignoring case. Both the uppercase and the lowercase forms are
     * compared because case mappings are not symmetric for every character. For example, 'a' and
     * 'A' match only when ignoreCase is true.
     */
    @JvmStatic
    fun charsEqualIgnoreCase(c1: Char, c2: Char, ignoreCase: Boolean): Boolean {
        if (c1 == c2) {
            return true
        }
        if (!ignoreCase) {
            return false
        }

        val upper1 = c1.uppercaseChar()
        val upper2 = c2.uppercaseChar()
        return upper1 == upper2 || upper1.lowercaseChar() == upper2.lowercaseChar()
    }

    // Up to API 24 the https scheme is replaced by http
    @JvmStatic
    fun fixHttpsUrl(url: String): String {
        val trimmed = url.trim()
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            return trimmed
        }
        if (trimmed.startsWith("https://")) {
            return trimmed.substring(0, 4) + trimmed.substring(5)
        }
        return trimmed
    }

    /**
     * Picks a variant: first the earliest in-stock item whose defaultValue is "1", then the
     * earliest in-stock item, then the first item. For example, [A out, B in, C default and in]
     * gives C. The method returns null only for an empty list, because items[0] then throws and
     * the exception is caught.
     */
    @JvmStatic
    fun pickInStockItem(items: List<ProductItem>): ProductItem? {
        val first = try {
            items[0]
        } catch (_: Exception) {
            return null
        }
        var fallback: ProductItem? = null
        for (item in items.indices) {
            val current = items[item]
            if (current.defaultValue == "1") {
                App.defaultValue
                if (current.status == "in_stock") return current
            }
            App.defaultValue
            // The fallback keeps the earliest in-stock item, and later in-stock items do not
            // overwrite it.
            if (current.status == "in_stock" && fallback == null) fallback = current
        }
        return fallback ?: first
    }

    /**
     * Prefixes a zero to strings shorter than two characters: "7" becomes "07" and "" becomes "0".
     * Longer strings are returned unchanged.
     */
    @JvmStatic
    fun padLeadingZero(value: String): String {
        return if (value.length < 2) {
            "0$value"
        } else value
    }

    /**
     * Splits milliseconds into days, hours, minutes and seconds, zero-pads the last three and
     * localizes the digits. The days field appears only when at least one whole day remains. For
     * example, 90061000 gives "1 : 01 : 01 : 01" and 3723000 gives "01 : 02 : 03"; exactly 0 skips
     * the arithmetic.
     */
    @JvmStatic
    fun formatDuration(settings: AppSettings, totalMs: Long): String {
        if (totalMs == 0L) {
            return localizeString(settings, "00 : 00 : 00")
        }
        // The integer division already truncates, so the Float and roundToInt round trip only
        // converts the whole quotient to Int.
        val days = (totalMs / (60 * 60 * 24 * 1000)).toFloat().roundToInt()
        val hours = ((totalMs % (60 * 60 * 24 * 1000)) / (60 * 60 * 1000)).toFloat().roundToInt()
        val minutes = (((totalMs % (60 * 60 * 24 * 1000)) % (60 * 60 * 1000)) / (60 * 1000)).toFloat().roundToInt()
        val seconds = ((((totalMs % (60 * 60 * 24 * 1000)) % (60 * 60 * 1000)) % (60 * 1000)) / 1000).toFloat().roundToInt()

        var daysStr = days.toString()
        var hoursStr = hours.toString()
        var minutesStr = minutes.toString()
        var secondsStr = seconds.toString()

        if (hours < 10) hoursStr = "0$hours"
        if (minutes < 10) minutesStr = "0$minutes"
        if (seconds < 10) secondsStr = "0$seconds"

        val result: String = if (days < 1) "$hoursStr : $minutesStr : $secondsStr"
        else "$daysStr : $hoursStr : $minutesStr : $secondsStr"

        return localizeString(settings, result)
    }

    /**
     * Decodes a Base64 X.509 public-key blob into an RSA PublicKey for verifySignature. A missing
     * RSA algorithm is rethrown unchecked. Bad key bytes or bad Base64 are logged and rethrown as
     * IllegalArgumentException, so the method never returns null.
     */
    @JvmStatic
    fun decodeRsaPublicKey(base64PublicKey: String): PublicKey {
        try {
            val decodedKey = MyketBase64.decode(base64PublicKey)
            val keyFactory = KeyFactory.getInstance("RSA")
            val keySpec = X509EncodedKeySpec(decodedKey)
            val publicKey = keyFactory.generatePublic(keySpec)
            return publicKey
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        } catch (e: InvalidKeySpecException) {
            Log.e("IABUtil/Security", "Invalid key specification.")
            throw IllegalArgumentException(e)
        } catch (e: Base64DecoderException) {
            Log.e("IABUtil/Security", "Base64 decoding failed.")
            throw IllegalArgumentException(e)
        }
    }

    /**
     * Builds a debug label for a continuation. A DispatchedContinuation prints its own toString.
     * Any other continuation prints its toString, then "@" and the identity hash in hex.
     */
    @JvmStatic
    fun safeToString(continuation: Continuation<*>): String {
        if (continuation is DispatchedContinuation<*>) {
            return continuation.toString()
        }
        val result = runCatching { "$continuation@${identityHex(continuation)}" }
        return if (result.isFailure) {
            // toString() failed: fall back to the class name
            "${continuation.javaClass.name}@${identityHex(continuation)}"
        } else {
            result.getOrThrow()
        }
    }

    /**
     * Input shorter than two characters after trimming yields an empty list without parsing. Other
     * input first passes through NativeStringParser.parseValue, and Gson then reads the result as
     * a list of Transaction using the type from TransactionListType.
     */
    @JvmStatic
    fun parseJsonList(str: String, s_native_string: NativeStringParser): List<Transaction> {
        val jsonList: List<Transaction>
        if (str.trim { it <= ' ' }.length > 1) {
            val str2 = s_native_string.parseValue(str)
            val gson = Gson()
            val listType = TransactionListType().type
            jsonList = gson.fromJson(str2, listType)
        } else {
            jsonList = ArrayList<Transaction>()
        }
        return jsonList
    }

    /**
     * Linear search that returns the title of the first entry with the given id. When nothing
     * matches, including for an empty list, it returns the literal "wrong_id".
     */
    @JvmStatic
    fun findTitleById(urls: List<TitledEntry>, wantedId: Int): String {
        for (url in urls.indices) {
            if (urls[url].id == wantedId) {
                return urls[url].title
            }
        }
        return "wrong_id"
    }

    @JvmStatic
    fun <T> toList(sequence: Sequence<T>): List<T> {
        return sequence.toList()
    }

    /**
     * Builds an OkHttpClient whose timeouts depend on the API level. Above API 24 it uses 25 s for
     * connect and write and 30 s for read.
     */
    @JvmStatic
    fun buildOkHttpClient(): OkHttpClient {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            return OkHttpClient.Builder()
                .connectTimeout(25, TimeUnit.SECONDS)
                .writeTimeout(25, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()
        }
        // Up to API 24 the platform's certificate and host name checks are used with shorter timeouts
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
        builder.connectTimeout(18, TimeUnit.SECONDS)
        builder.writeTimeout(18, TimeUnit.SECONDS)
        builder.readTimeout(27, TimeUnit.SECONDS)
        return builder.build()
    }

    /**
     * Reads one char from strings stored in chunks of 8191 chars: index / 8191 selects the string
     * and index % 8191 the char, so index 8200 reads hash[1][9]. The char code moves to the upper
     * 32 bits before the XOR with mixBits(seed), so the low 32 bits come from the mix alone.
     */
    @JvmStatic
    fun hashAt(index: Int, hash: Array<String>, seed: Long): Long {
        val mix = mixBits(seed)
        val char = hash[index / 8191][index % 8191].code.toLong()
        return (char shl 32) xor mix
    }

    /**
     * Maps an icon name to an IconicsDrawable. Names starting with "pho-" or "pho_" use the
     * Phosphor font with dashes turned into underscores, so "pho-house" becomes pho_house. Any
     * other name is a Material Design icon that loses an "mdi-" prefix and gains "mdi_", so both
     * "mdi-home" and "home" become mdi_home. Unknown names fall back to pho_warning or mdi_alert
     * instead of throwing.
     */
    @JvmStatic
    fun iconFromName(name: String): IconicsDrawable {
        return when {
            name.startsWith("pho-") || name.startsWith("pho_") -> { // Phosphor icon
                val iconName = name.replace("-", "_")
                val icon = try { Phosphor.Icon.valueOf(iconName.lowercase()) } catch (e: Exception) { Phosphor.Icon.pho_warning }
                val drawable = IconicsDrawable()
                drawable.icon = icon
                drawable
            }
            else -> {
                val clean = if (name.startsWith("mdi-")) name.replace("mdi-", "") else name
                val iconName = "mdi_" + clean.replace("-", "_")
                val icon = try { MaterialDesignIcon.Icon.valueOf(iconName.lowercase()) } catch (e: Exception) { MaterialDesignIcon.Icon.mdi_alert }
                val drawable = IconicsDrawable()
                drawable.icon = icon
                drawable
            }
        }
    }

    /**
     * Starts the entry animation only when the drawable is an IconicsAnimatedDrawable. It returns
     * the same drawable in every case, so calls can be chained.
     */
    @JvmStatic
    fun animateDrawableIn(view: View, drawable: IconicsDrawable): IconicsDrawable {
        (drawable as? IconicsAnimatedDrawable)?.animateIn(view)
        return drawable
    }

    /**
     * Does the same as animateDrawableIn for several drawables at once; non-animated drawables are
     * skipped.
     */
    @JvmStatic
    fun animateDrawablesIn(view: View, vararg drawables: IconicsDrawable) {
        drawables.filterIsInstance<IconicsAnimatedDrawable>().forEach { it.animateIn(view) }
    }

    /**
     * Maps a trimmed font key to the matching font string from StringResources. Matching is
     * case-sensitive, and unknown keys, including "", fall back to fontSans.
     */
    @JvmStatic
    fun fontForName(strings: StringResources, name: String): String =
        when (name.trim()) {
            "dana" -> strings.fontDana
            "sans" -> strings.fontSans
            "sahel" -> strings.fontSahel
            "vazir" -> strings.fontVazir
            "yekan" -> strings.fontYekan
            "shabnam" -> strings.fontShabnam
            else -> strings.fontSans
        }

    @JvmStatic
    fun simpleClassName(o: Any): String = o.javaClass.simpleName

    /**
     * Replaces every '-' with '_'. applyIconicsSpans uses it to turn a marker body such as
     * "mdi-home" into the enum-style name "mdi_home".
     */
    @JvmStatic
    fun dashToUnderscore(s: String): String {
        val result = s.replace("-", "_")
        return result
    }

    /**
     * Verifies an RSA signature using SHA1withRSA over the UTF-8 bytes of signedData, after
     * Base64-decoding the signature with the Myket decoder. Each caught failure, including bad
     * Base64, is logged under the same tag and returned as false instead of thrown.
     */
    @JvmStatic
    fun verifySignature(
        publicKey: PublicKey,
        signedData: String,
        signature: String
    ): Boolean {
        var result: Boolean
        try {
            val sig: Signature = Signature.getInstance("SHA1withRSA")
            sig.initVerify(publicKey)
            sig.update(signedData.toByteArray())
            if (!sig.verify(MyketBase64.decode(signature))) {
                Log.e("IABUtil/Security", "Signature verification failed.")
                result = false
            } else result = true
        } catch (e: NoSuchAlgorithmException) {
            Log.e("IABUtil/Security", "NoSuchAlgorithmException.")
            result = false
        } catch (e: InvalidKeyException) {
            Log.e("IABUtil/Security", "Invalid key specification.")
            result = false
        } catch (e: SignatureException) {
            Log.e("IABUtil/Security", "Signature exception.")
            result = false
        } catch (e: Base64DecoderException) {
            Log.e("IABUtil/Security", "Base64 decoding failed.")
            result = false
        }
        return result
    }

    /**
     * Returns 0 unless isDigits accepts the whole string, and also returns 0 when the digits do
     * not fit an Int. For example, "12" gives 12, while "-3", " 5" and "99999999999" all give 0.
     */
    @JvmStatic
    fun parseIntOrZero(str: String): Int =
        if (str.isDigits()) str.toIntOrNull() ?: 0 else 0

    /**
     * Codes "2" to "12" select a currency drawable. Every other code, including "1" and "", uses
     * ic_toman1.
     */
    @JvmStatic
    fun currencyIconRes(code: String): Int = when (code) {
        "2"  -> R.drawable.ic_toman2
        "3"  -> R.drawable.ic_toman3
        "4"  -> R.drawable.ic_rial
        "5"  -> R.drawable.ic_ruble
        "6"  -> R.drawable.ic_pound
        "7"  -> R.drawable.ic_euro
        "8"  -> R.drawable.ic_dollar
        "9"  -> R.drawable.ic_yuan
        "10" -> R.drawable.ic_lira
        "11" -> R.drawable.ic_rupee
        "12" -> R.drawable.ic_afghani
        else -> R.drawable.ic_toman1
    }

    /**
     * Creates a new ImageRequestBuilder on every call; the image loaders below set default options
     * on it before queuing a request.
     */
    @JvmStatic
    fun getGlideRequests(context: Context): ImageRequestBuilder {
        return ImageRequestBuilder(context)
    }

    /**
     * Works like parseIntOrZero but with a caller-chosen default, so parseIntOr("abc", 10) returns
     * 10. buildBackground and pickClosestValue rely on it for default radii and bounds.
     */
    @JvmStatic
    fun parseIntOr(str: String, defaultValue: Int): Int =
        if (str.isDigits()) str.toIntOrNull() ?: defaultValue else defaultValue

    /**
     * Reads Settings.Secure.ANDROID_ID. A null result is replaced by a fixed constant, so callers
     * always receive a non-null string.
     */
    @JvmStatic
    fun getAndroidId(context: Context): String {
        val str = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
        return str ?: "XXXXXXXXXXXXXXX"
    }

    /**
     * Returns the request manager bound to the given activity.
     */
    @JvmStatic
    fun getGlideRequestsFor(activity: FragmentActivity): ImageRequestBuilder {
        Objects.requireNonNull(
            activity,
            "You cannot start a load on a not yet attached View or a Fragment where getActivity() " +
                    "returns null (which usually occurs when getActivity() is called before the Fragment " +
                    "is attached or after the Fragment is destroyed)."
        )
        return ImageRequestBuilder(activity)
    }

    /**
     * Returns a value in the closed range from min to max, so (3, 5) gives 3, 4 or 5, using a new
     * Random on each call. nextInt throws IllegalArgumentException when max < min, because the
     * bound max + 1 − min is then not positive.
     */
    @JvmStatic
    fun randomInRange(min: Int, max: Int): Int {
        val r = Random()
        return r.nextInt((max + 1) - min) + min
    }

    /**
     * Avoids repeating the manufacturer when the model already begins with it; the check is
     * case-sensitive. With MANUFACTURER "maker", MODEL "maker M1" gives "Maker M1", and MODEL "M1"
     * also gives "Maker M1".
     */
    @JvmStatic
    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        return if (model.startsWith(manufacturer)) {
            capitalize(model)
        } else {
            capitalize(manufacturer) + " " + model
        }
    }

    /**
     * Acts only on request code 2611, the code openProductPage starts activities with, and only on
     * RESULT_OK. It then sets the ThemePreferences flag and recreates the activity.
     * setResultIfChanged reads and clears the same flag.
     */
    @JvmStatic
    fun recreateOnActivityResult(
        requestCode: Int,
        resultCode: Int,
        themePreferences: ThemePreferences,
        activity: AppCompatActivity
    ) {
        App.defaultValue
        if (requestCode == 2611 && resultCode == Activity.RESULT_OK) {
            themePreferences.setRecreateJustForThemeSwitch(true)
            activity.recreate()
        }
    }

    /**
     * Only a trimmed "bottom" dialog type chooses between the dark and light bottom styles. Every
     * other type uses NormalDialog whatever isDark is.
     */
    @JvmStatic
    fun dialogStyleRes(dialogType: String, isDark: Boolean): Int {
        return if (dialogType.trim() == "bottom") {
            if (isDark) R.style.BottomDialogDark else R.style.BottomDialog
        } else {
            R.style.NormalDialog
        }
    }

    /**
     * True only when the whole string matches one or more digits, so "" and "12a" give false. It
     * compiles a new Regex on each call, and any regex failure is turned into false.
     */
    @JvmStatic
    fun String.isDigits(): Boolean =
        try { this.matches(Regex("\\d+")) } catch (_: Exception) { false }

    /**
     * Removes spaces and dashes, then accepts lengths 10, 11 or 13 combined with a "+98", "09" or
     * "9" prefix. Length and prefix are tested separately. For example, "0912 345-6789" becomes
     * "09123456789", which has length 11 and prefix "09", so the result is true.
     */
    @JvmStatic
    fun isValidPhone(text: EditText): Boolean {
        val phone = text.text.toString().trim().replace(" ", "").replace("-", "")
        if (phone.length != 10 && phone.length != 11 && phone.length != 13) return false
        return phone.startsWith("+98") || phone.startsWith("09") || phone.startsWith("9")
    }

    /**
     * Converts the accepted phone forms to a leading-zero form. Ten characters starting with "9"
     * get a "0" in front. Thirteen characters starting with "+98" have that prefix replaced by
     * "0", so "+989123456789" becomes "09123456789". Other input only loses its spaces and dashes.
     */
    @JvmStatic
    fun normalizePhone(phone: String): String {
        var normalized = phone.trim().replace(" ", "").replace("-", "")
        if (normalized.length == 10 && normalized.startsWith("9")) {
            normalized = "0$normalized"
        } else if (normalized.length == 13 && normalized.startsWith("+98")) {
            normalized = normalized.replace("+98", "0")
        }
        return normalized
    }

    /**
     * Lowercases and trims the raw color and adds '#' if it is missing; it must then be #rrggbb or
     * #rrggbbaa. In dark mode a valid raw color only opens the level lookup: levels 1 to 5 come
     * from settings, each falling back to its color resource, and any other level gives black. In
     * light mode the raw color itself is used. Invalid input gives black in dark mode and white in
     * light mode.
     */
    @JvmStatic
    fun resolveBackgroundColor(
        settings: AppSettings,
        ctx: Context,
        isDark: Boolean,
        rawColorStr: String,
        level: Int
    ): Int {
        val str = rawColorStr.lowercase().trim()
        val color = if (str.startsWith("#")) str else "#$str"
        val matches = Pattern.compile("#([0-9a-f]{6}|[0-9a-f]{8})")
            .matcher(color)
            .matches()

        if (matches) {
            if (isDark) {
                return when (level) {
                    1 -> parseColorOr(settings.darkThemeBackgroundColorLevel1, ctx.resources.getColor(R.color.background_for_dark_theme1))
                    2 -> parseColorOr(settings.darkThemeBackgroundColorLevel2, ctx.resources.getColor(R.color.background_for_dark_theme2))
                    3 -> parseColorOr(settings.darkThemeBackgroundColorLevel3, ctx.resources.getColor(R.color.background_for_dark_theme3))
                    4 -> parseColorOr(settings.darkThemeBackgroundColorLevel4, ctx.resources.getColor(R.color.background_for_dark_theme4))
                    5 -> parseColorOr(settings.darkThemeBackgroundColorLevel5, ctx.resources.getColor(R.color.background_for_dark_theme5))
                    else -> Color.parseColor("#000000")
                }
            }
            // normalizeHexColor turns an 8-digit #rrggbbaa value into the #aarrggbb order that
            // Color.parseColor reads.
            return Color.parseColor(normalizeHexColor(color))
        }

        // invalid hex fallback
        if (isDark) return Color.parseColor("#000000")
        App.defaultValue
        return Color.parseColor("#ffffff")
    }

    /**
     * Builds a dialog background from level 3 of the themed background colors and a corner radius
     * in dp. The radius defaults to 10 when the setting is not a digit string. Unlike
     * dialogStyleRes, dialogType is compared without trimming.
     */
    @JvmStatic
    fun buildBackground(
        activity: AppCompatActivity,
        isDark: Boolean,
        settings: AppSettings
    ): GradientDrawable {
        val dialogType = settings.dialogType
        val dialogRadius = settings.dialogCornerRadius
        val bgColor = resolveBackgroundColor(settings, activity, isDark, settings.appEnvironmentBackgroundOfDialogs, 3)

        val background = GradientDrawable()
        if (dialogType == "bottom") {
            // The eight radii are x,y pairs for top-left, top-right, bottom-right and bottom-left,
            // so a bottom dialog rounds only its top corners. For example, radius "12" at density
            // 2 gives 24 px on top and 0 below.
            val corner = parseIntOr(dialogRadius, 10).dp().toFloat()
            background.cornerRadii = floatArrayOf(corner, corner, corner, corner, 0f, 0f, 0f, 0f)
        } else {
            background.cornerRadius = parseIntOr(dialogRadius, 10).dp().toFloat()
        }
        background.setColor(bgColor)
        return background
    }

    /**
     * Treats blank raw input as empty before calling parseValue, so blank text never reaches the
     * parser. Parsed values that are blank, "[]" or "[{}]" also count as empty.
     */
    @JvmStatic
    fun isEmptyJson(s_native_string: NativeStringParser, i_var: String): Boolean {
        if (i_var.trim { it <= ' ' } == "") return true
        val str = s_native_string.parseValue(i_var).trim { it <= ' ' }
        return str == "" || str == "[]" || str == "[{}]"
    }

    /**
     * Wraps an icon name in braces, for example "{mdi_home}", the marker form that
     * applyIconicsSpans looks for.
     */
    @JvmStatic
    fun toBraceName(icon: IIcon): String = "{" + icon.name + "}"

    /**
     * True only for text that parses as a JSON array with at least one element. Unlike
     * isEmptyJson, "[{}]" counts as non-empty here. Blank, "[]", non-array or malformed text gives
     * false, and any parse exception is swallowed.
     */
    @JvmStatic
    fun isNonEmptyJsonArray(jsonString: String): Boolean {
        if (jsonString.trim { it <= ' ' } == "") return false
        if (jsonString.trim { it <= ' ' } == "[]") return false
        try {
            val arr = JSONArray(jsonString.trim { it <= ' ' })
            arr.toString()
            arr.length()
            return arr.length() > 0
        } catch (e: Exception) {
            e.message
            return false
        }
    }

    /**
     * Sets a 5000 ms timeout and disk caching of all variants in both branches.
     */
    @SuppressLint("CheckResult")
    @JvmStatic
    fun glideOptions(context: Context, caching: String): RequestOptions {
        val options = RequestOptions()
        options.timeout(5000)
        if (isNetworkAvailable(context)) {
            // اینترنت وصل است
            if (caching != "1") {
                // A signature taken from the current time makes every request's cache key new, so
                // images stored earlier are not reused. This happens only when online and caching
                // is not "1"; offline, or with caching "1", the normal keys are used, so cached
                // images can load.
                options.signature(ObjectKey(System.currentTimeMillis().toString()))
            }
            options.diskCacheStrategy(DiskCacheStrategy.ALL)
        } else {
            options.diskCacheStrategy(DiskCacheStrategy.ALL)
        }
        return options
    }

    /**
     * True when the active network is connected or connecting. Any exception, for example from a
     * missing service or permission, gives false.
     */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val net = cm.activeNetworkInfo
            return net != null && net.isConnectedOrConnecting
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Follows the same GIF path as loadImage, with the theme's placeholder color, a 15% thumbnail
     * and the options from glideOptions, but skips the file-extension check.
     */
    @Deprecated("")
    @JvmStatic
    fun loadGifInto(context: Context, imgSrc: String, view: ImageView, settings: AppSettings, isDark: Boolean) {
        val placeholder = if (isDark) ColorDrawable(ContextCompat.getColor(context, R.color.img_placeholder_for_dark_theme))
        else ColorDrawable(ContextCompat.getColor(context, R.color.img_placeholder_for_light_theme))

        val requests = getGlideRequests(context)
        requests.applyDefaultRequestOptions(glideOptions(context, settings.imageCaching))
        ((requests.asGif() as ImageRequest<*>)
            .load(imgSrc) as ImageRequest<*>)
            .thumbnail(0.15f).placeholder(placeholder)
            .into(view)
    }

    /**
     * Hex form of the identity hash, used by safeToString; null gives "0".
     */
    @JvmStatic
    fun identityHex(o: Any?): String = Integer.toHexString(System.identityHashCode(o))

    /**
     * Chooses how to load by the trimmed source's ending: ".svg" only shows a toast and loads
     * nothing, and ".gif" loads an animated GIF. Anything else, including null or "", goes through
     * asDrawable. The match is case-sensitive, so ".GIF" takes the drawable path.
     */
    @JvmStatic
    fun loadImage(context: Context, imgSrc: String?, view: ImageView, settings: AppSettings, isDark: Boolean) {
        val src = (imgSrc ?: "").trim { it <= ' ' }

        val placeholder = if (isDark) ColorDrawable(ContextCompat.getColor(context, R.color.img_placeholder_for_dark_theme))
        else ColorDrawable(ContextCompat.getColor(context, R.color.img_placeholder_for_light_theme))

        if (src.endsWith(".svg")) {
            showToast(context, "SVG format is not supported")
        } else if (src.endsWith(".gif")) {
            val requests = getGlideRequests(context)
            requests.applyDefaultRequestOptions(glideOptions(context, settings.imageCaching))
            ((requests.asGif() as ImageRequest<*>)
                .load(src) as ImageRequest<*>)
                .thumbnail(0.15f).placeholder(placeholder)
                .into(view)
        } else {
            val requests = getGlideRequests(context)
            requests.applyDefaultRequestOptions(glideOptions(context, settings.imageCaching))
            ((requests.asDrawable() as ImageRequest<*>)
                .load(src) as ImageRequest<*>)
                .thumbnail(0.15f).placeholder(placeholder)
                .into(view)
        }
    }

    /**
     * Returns the boxed class for a primitive class, so Int::class, whose .java is the primitive
     * int, gives java.lang.Integer. Classes that are not primitive are returned as they are.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T : Any> getPrimitiveWrapper(kClass: KClass<T>): Class<T> {
        val clazz = kClass.java
        if (!clazz.isPrimitive) return clazz
        return when (clazz.name) {
            "double" -> java.lang.Double::class.java
            "int" -> java.lang.Integer::class.java
            "byte" -> java.lang.Byte::class.java
            "char" -> java.lang.Character::class.java
            "long" -> java.lang.Long::class.java
            "void" -> java.lang.Void::class.java
            "boolean" -> java.lang.Boolean::class.java
            "float" -> java.lang.Float::class.java
            "short" -> java.lang.Short::class.java
            else -> clazz
        } as Class<T>
    }

    /**
     * Sets the back-arrow icon from settings and the app font on the title. With lightActionBar
     * "1", icon and title use resolveTextColor level 5, which is a themed resource in dark mode
     * and #202020 in light mode; otherwise both are white. The container uses the dark action bar
     * color in dark mode and actionBarColor in light mode, each through parseColor's fallback.
     */
    @JvmStatic
    fun bindIconRow(
        context: Context,
        settings: AppSettings,
        fontManager: FontManager,
        isDark: Boolean,
        iconView: IconicsImageView,
        titleView: TextView,
        container: LinearLayout
    ) {
        iconView.setIcon(iconFromName(settings.backArrowIconCode))
        titleView.typeface = fontManager.getTypeface(settings.fontOfAppEnvironment, true)

        if (settings.lightActionBar == "1") {
            App.defaultValue
            iconView.setColorFilter(
                resolveTextColor(context, isDark, "#202020", 5),
                PorterDuff.Mode.SRC_IN
            )
            titleView.setTextColor(resolveTextColor(context, isDark, "#202020", 5))
        } else {
            App.defaultValue
            iconView.setColorFilter(parseColor("#ffffff"), PorterDuff.Mode.SRC_IN)
            titleView.setTextColor(parseColor("#ffffff"))
        }

        if (isDark) {
            container.setBackgroundColor(parseColor(settings.darkThemeMainActionbarBackgroundColor))
        } else {
            container.setBackgroundColor(parseColor(settings.actionBarColor))
        }
    }

    /**
     * Loads the icon font's resource through the Iconics application context. A thrown exception
     * or a null font falls back to Typeface.DEFAULT.
     */
    @JvmStatic
    fun loadTypeface(font: ITypeface): Typeface {
        return runCatching {
            ResourcesCompat.getFont(IconicsHolder.getApplicationContext(), font.fontRes)
        }.getOrNull() ?: Typeface.DEFAULT
    }

    /**
     * Reads display metrics from Resources.getSystem(), so no Context is needed.
     */
    @JvmStatic
    fun getScreenHeight(): Int {
        return Resources.getSystem().getDisplayMetrics().heightPixels
    }

    /**
     * jumpDrawablesToCurrentState skips the check-mark transition, so each box shows as unchecked
     * at once.
     */
    @JvmStatic
    fun uncheckAll(checkBoxes: ArrayList<AppCompatCheckBox>) {
        for (i in checkBoxes.indices) {
            checkBoxes[i].isChecked = false
            checkBoxes[i].jumpDrawablesToCurrentState()
        }
    }

    @JvmStatic
    fun getScreenWidth(): Int {
        return Resources.getSystem().getDisplayMetrics().widthPixels
    }

    /**
     * Reports RESULT_OK to the calling activity only while the theme-switch flag is set, then
     * clears the flag, so each set of the flag produces one result.
     */
    @JvmStatic
    fun setResultIfChanged(themePreferences: ThemePreferences, activity: AppCompatActivity) {
        if (themePreferences.isRecreateJustForThemeSwitch) {
            activity.setResult(Activity.RESULT_OK)
            themePreferences.setRecreateJustForThemeSwitch(false)
        }
    }

    /**
     * Builds a US-locale SimpleDateFormat from date and time style numbers 0 to 3, in the order of
     * the DateFormat FULL to SHORT constants. Time styles 0 and 1 both add the zone. For example,
     * (2, 3) gives "MMM d, yyyy h:mm a". Any other number throws IllegalArgumentException.
     */
    @JvmStatic
    fun createDateFormat(
        style: Int,
        timeStyle: Int
    ): DateFormat {
        val pattern = StringBuilder()
        pattern.append(
            when (style) {
                0 -> "EEEE, MMMM d, yyyy"
                1 -> "MMMM d, yyyy"
                2 -> "MMM d, yyyy"
                3 -> "M/d/yy"
                else -> throw IllegalArgumentException("Unknown DateFormat style: $style")
            }
        )
        pattern.append(" ")

        pattern.append(
            when (timeStyle) {
                0, 1 -> "h:mm:ss a z"
                2 -> "h:mm:ss a"
                3 -> "h:mm a"
                else -> throw IllegalArgumentException("Unknown DateFormat style: $timeStyle")
            }
        )

        return SimpleDateFormat(
            pattern.toString(),
            Locale.US
        )
    }

    /**
     * Slides fromView by its full height for "up" or "down" and by its full width for "left" or
     * "right"; any other type slides right. It also fades the view to 20% opacity and hides it at
     * the end, while toView is shown at once. Offsets come from the current size, so an unmeasured
     * view of size 0 only fades.
     */
    @JvmStatic
    fun animateSlide(type: String, duration: Int, fromView: View, toView: View) {
        toView.visibility = View.VISIBLE
        fromView.visibility = View.VISIBLE

        var x = 0
        var y = 0
        when (type) {
            "up" -> {
                y = -fromView.height
                x = 0
            }
            "down" -> {
                y = fromView.height
                x = 0
            }
            "left" -> {
                x = -fromView.width
                y = 0
            }
            "right" -> {
                x = fromView.width
                y = 0
            }
            else -> {
                x = fromView.width
                y = 0
            }
        }

        val animation = AnimationSet(true)
        animation.addAnimation(AlphaAnimation(1.0f, 0.2f))
        animation.addAnimation(TranslateAnimation(0f, x.toFloat(), 0f, y.toFloat()))

        try {
            animation.interpolator = AccelerateInterpolator()
            animation.setDuration(duration.toLong())
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) { fromView.visibility = View.GONE }
                override fun onAnimationRepeat(animation: Animation) {}
            })
            fromView.startAnimation(animation)
        } catch (e: Exception) {
            toView.visibility = View.VISIBLE
            fromView.visibility = View.GONE
        }
    }

    /**
     * Find a VariableOption by its variable name; a placeholder option is returned when none matches.
     */
    @JvmStatic
    fun findByVariable(name: String, list: List<VariableOption>): VariableOption? {
        // An empty list returns null rather than the default option, so callers must handle both
        // null and the "undefined" object.
        if (list.isEmpty()) return null
        for (i in list.indices) {
            if (name == list[i].variable) {
                return list[i]
            }
        }
        // On each miss Gson builds the default option from a fixed JSON literal with variable
        // "undefined" and the icon "mdi-alert-outline", which iconFromName maps to
        // mdi_alert_outline.
        return Gson().fromJson(
            "{\n    \"id\" : 1,\n    \"variable\" : \"undefined\",\n    \"icon\" : \"mdi-alert-outline\",\n    \"variable_text\" : \"undefined\"\n}",
            VariableOption::class.java
        )
    }

    /**
     * Shows a long snackbar with the app font, white text of up to 10 lines and corners rounded by
     * 4 dp. An i of 0 selects the error background color from settings, and any other value
     * selects the success color.
     */
    @JvmStatic
    fun showThemedSnackbar(i: Int, settings: AppSettings, activity: AppCompatActivity, rootView: ViewGroup, message: String) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
        val themeVal = preferences.getString("DarkTheme", "")
        val isDark = themeVal != "" && themeVal != "0"

        val snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG)
        val sbView = snackbar.view
        (sbView.findViewById<TextView>(R.id.snackbar_text))!!.apply {
            typeface = FontManager(activity).getTypeface(settings.fontOfAppEnvironment, false)
            setTextColor(Color.WHITE); maxLines = 10
        }

        val bgShape = GradientDrawable().apply {
            cornerRadius = 4.dp().toFloat()
            if (i == 0) setColor(parseColor(settings.snackbarErrorBackgroundColor)) else setColor(parseColor(settings.snackbarSuccessBackgroundColor))
        }
        sbView.background = bgShape
        snackbar.show()
    }

    /**
     * If the context holds a CoroutineExceptionHandler, it receives the exception and nothing else
     * runs. With no handler, or when the handler throws, the exception goes to
     * handleUncaughtCoroutineException instead.
     */
    @JvmStatic
    fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
        try {
            context[CoroutineExceptionHandler]?.let {
                it.handleException(context, exception)
                return
            }
        } catch (t: Throwable) {
            // Report the exception that occurred during handling, with the original one suppressed
            var reported = exception
            // When the handler rethrows the very same exception, that exception is reported as it
            // is rather than wrapped around itself.
            if (exception !== t) {
                val wrapped = RuntimeException("Exception while trying to handle coroutine exception", t)
                addSuppressedSafe(wrapped, exception)
                reported = wrapped
            }
            handleUncaughtCoroutineException(context, reported)
            return
        }

        handleUncaughtCoroutineException(context, exception)
    }

    /**
     * Throwable.addSuppressed throws IllegalArgumentException when an exception would suppress
     * itself, so the identity check skips that case.
     */
    @JvmStatic
    fun addSuppressedSafe(e: Throwable, suppressed: Throwable) {
        if (e !== suppressed) {
            e.addSuppressed(suppressed)
        }
    }

    /**
     * Unlike showThemedSnackbar, the colors use the negated dark flag. In light mode the text
     * takes dark-theme text level 5 and the background takes dark-theme background level 5. In
     * dark mode the text is "#000000" and the background "#ffffff", both used as given.
     */
    @JvmStatic
    fun showSnackbar(settings: AppSettings, activity: AppCompatActivity, rootView: ViewGroup, message: String) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
        val themeVal = preferences.getString("DarkTheme", "")
        // Any stored "DarkTheme" value other than "" or "0" counts as dark.
        val isDark = themeVal != "" && themeVal != "0"

        val snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG)
        val sbView = snackbar.view
        (sbView.findViewById<TextView>(R.id.snackbar_text))!!.apply {
            typeface = FontManager(activity).getTypeface(settings.fontOfAppEnvironment, false)
            setTextColor(resolveTextColor(activity, !isDark, "#000000", 5)); maxLines = 6
        }

        val bgShape = GradientDrawable().apply {
            cornerRadius = 4.dp().toFloat()
            setColor(resolveBackgroundColor(settings, activity, !isDark, "#ffffff", 5))
        }
        sbView.background = bgShape
        snackbar.show()
    }

    /**
     * Closes the stream only when it is non-null and ignores an IOException; other exceptions
     * still propagate.
     */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: IOException) {
        }
    }

    /**
     * When nothing has focus, a new View is created so the call still has a view to pass.
     * Exceptions from the input method manager are ignored.
     */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        var view = activity.currentFocus
        if (view == null) view = View(activity)
        try {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        } catch (_: Exception) {
            //do nothing
        }
    }

    /**
     * Groups thousands with the default locale's separator, then localizes the digits. For
     * example, 1234567 becomes "1,234,567" in an English locale, with Persian digits when
     * appLanguage is "persian".
     */
    @JvmStatic
    fun formatNumber(settings: AppSettings, num: Int): String {
        return localizeString(settings, String.format("%,d", num))
    }

    /**
     * Adds a background-color span over every non-overlapping, case-sensitive occurrence of
     * highlight. The search restarts just past each match. An empty highlight adds no spans. Spans
     * already on the text are carried into the SpannableString copy.
     */
    @JvmStatic
    fun highlightText(color: String, textView: TextView, highlight: String) {
        val spannable = SpannableString(textView.text)
        var start = if (highlight.isEmpty()) -1 else spannable.toString().indexOf(highlight)

        while (start > -1) {
            val end = start + highlight.length
            spannable.setSpan(BackgroundColorSpan(parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = spannable.toString().indexOf(highlight, start + highlight.length)
        }
        textView.text = spannable
    }

    /**
     * Digit-only strings are grouped like formatNumber, while other text such as "12.5" or "" only
     * has its digits localized. Digit strings beyond the Int range become 0 through
     * parseIntOrZero.
     */
    @JvmStatic
    fun formatNumberString(settings: AppSettings, numStr: String): String {
        return if (numStr.isDigits())
            localizeString(settings, String.format("%,d", parseIntOrZero(numStr)))
        else
            localizeString(settings, numStr)
    }

    /**
     * Probes the Iconics application context only in order to log an error when Iconics has not
     * been initialized; the icon is assigned either way.
     */
    @JvmStatic
    fun applyIcon(drawable: IconicsDrawable, icon: IIcon): IconicsDrawable {
        runCatching { IconicsHolder.getApplicationContext() }.onFailure {
            Log.e("IconicsDrawable", "Iconics.init() not yet executed, icon will be missing")
        }
        drawable.icon = icon
        return drawable
    }

    /**
     * Zero-pads hour and minute to at least two digits, so (9, 5) gives "09:05" and (14, 30) gives
     * "14:30".
     */
    @JvmStatic
    fun formatTime(hour: Int, minute: Int): String {
        var h = hour.toString() + ""
        var m = minute.toString() + ""
        if (hour < 10 && minute >= 10) {
            h = "0$hour"
        } else if (hour >= 10 && minute < 10) {
            m = "0$minute"
        } else if (hour < 10 && minute < 10) {
            h = "0$hour"
            m = "0$minute"
        }
        return h + ":" + m
    }

    /**
     * Returns the continuation wrapped by its context's ContinuationInterceptor, using
     * kotlin.coroutines.intrinsics.intercepted.
     */
    @JvmStatic
    fun <T> interceptedContinuation(continuation: Continuation<T>): Continuation<T> {
        return continuation.intercepted()
    }

    /**
     * Decodes standard Base64 into UTF-8 text. On any failure it returns "error: " followed by the
     * exception message instead of throwing.
     */
    @JvmStatic
    fun decodeBase64(base64: String): String {
        return try {
            val decoded = Base64.decode(base64, Base64.DEFAULT)
            String(decoded, Charsets.UTF_8)
        } catch (e: Exception) {
            "error: ${e.message}"
        }
    }

    @JvmStatic
    fun showToast(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Shows a count badge for a menu type, using s_app.bubbleObject: "102" open tickets, "118"
     * active sessions, "121" unread messages, "127" working orders, "128" cart items and "129"
     * active subscriptions. Every type except "121" needs login data in the cache. A blank display
     * mode, a null bubble, an unknown type or, for every type except "118", a count of zero hides
     * the label.
     */
    @JvmStatic
    fun bindPriceLabel(
        s_type: String, s_app: AppBootstrap, s_cache: CacheDao,
        t_price_label: TextView, bgColor: String, textColor: String,
        s_font_manager: FontManager, s_show_label_messages_bar: String
    ) {
        if (s_show_label_messages_bar.trim() == "") {
            t_price_label.visibility = View.GONE
            return
        }

        val bl = s_app.appConfig
        val rl = s_app.appText

        var indicator_number = ""
        var indicator_note = ""
        val type = s_type.trim()
        val bubble = s_app.bubbleObject

        if (bubble == null) {
            t_price_label.visibility = View.GONE
            return
        }

        when (type) {
            "102" -> if (s_cache.hasLoginData()) {
                if (bubble.openTickets > 0) {
                    indicator_number = bubble.openTickets.toString()
                    indicator_note = " ${rl.bubbleTextOpenTicket}"
                } else {
                    indicator_number = ""
                    indicator_note = ""
                }
            } else {
                indicator_number = ""
                indicator_note = ""
            }
            "118" -> if (s_cache.hasLoginData()) {
                indicator_number = bubble.activeSessions.toString()
                // Builds the text after the session count, using deviceSigninLimit, or
                // sessionNoLimit when the limit is "0" or "". With 2 sessions and a limit of "3",
                // mode "2" shows "2/3" followed by the session text.
                indicator_note = "/${bl.deviceSigninLimit.let { if (it == "0" || it == "") rl.sessionNoLimit else it }} ${rl.bubbleTextActiveSession}"
            } else {
                indicator_number = ""
                indicator_note = ""
            }
            "121" -> {
                var readIds: List<*> = ArrayList<Any>()
                // A blank read-ids value leaves readIds empty, so every message counts as unread.
                if (s_cache.readMessagesIds.trim() != "") {
                    val messageslidsJson = s_cache.readMessagesIds
                    val gson = Gson()
                    val listType = MessageListType().type
                    readIds = gson.fromJson(messageslidsJson, listType)
                }
                // The unread count is the message count minus the number of stored read ids. A
                // result of 0 or less shows no badge.
                val u = s_app.messages.size - readIds.size
                if (u > 0) {
                    indicator_number = u.toString()
                    indicator_note = " ${rl.bubbleTextNewMessage}"
                } else {
                    indicator_number = ""
                    indicator_note = ""
                }
            }
            "127" -> if (s_cache.hasLoginData()) {
                if (bubble.workingOrders > 0) {
                    indicator_number = bubble.workingOrders.toString()
                    indicator_note = " ${rl.bubbleTextWorkingOrder}"
                } else {
                    indicator_number = ""
                    indicator_note = ""
                }
            } else {
                indicator_number = ""
                indicator_note = ""
            }
            "128" -> if (s_cache.hasLoginData()) {
                if (bubble.cartItems > 0) {
                    indicator_number = bubble.cartItems.toString()
                    indicator_note = " ${rl.bubbleTextCartItems}"
                } else {
                    indicator_number = ""
                    indicator_note = ""
                }
            } else {
                indicator_number = ""
                indicator_note = ""
            }
            "129" -> if (s_cache.hasLoginData()) {
                if (bubble.activeSubscribes > 0) {
                    indicator_number = bubble.activeSubscribes.toString()
                    indicator_note = " ${rl.bubbleTextActiveSubscribe}"
                } else {
                    indicator_number = ""
                    indicator_note = ""
                }
            } else {
                indicator_number = ""
                indicator_note = ""
            }
        }

        if (indicator_number != "") {
            // Mode "0" draws a small dot with no text, 4 sp text size and a 20 dp rounded
            // background. Mode "2" appends the note to the number. Any other non-blank mode shows
            // the number alone.
            if (s_show_label_messages_bar == "0") {
                t_price_label.visibility = View.VISIBLE
                t_price_label.text = ""
                t_price_label.textSize = 4.0F
                val myGridDrawable2 = GradientDrawable()
                myGridDrawable2.cornerRadius = 20.dp().toFloat()
                myGridDrawable2.setColor(parseColor(bgColor))
                t_price_label.background = myGridDrawable2
                t_price_label.setPadding(10, 0, 10, 0)
            } else {
                t_price_label.visibility = View.VISIBLE
                if (s_show_label_messages_bar == "2") indicator_number += indicator_note
                t_price_label.text = localizeString(bl, indicator_number.trim())
                t_price_label.typeface = s_font_manager.getTypeface(bl.fontOfAppEnvironment, false)
                val myGridDrawable2 = GradientDrawable()
                myGridDrawable2.cornerRadius = 20.dp().toFloat()
                myGridDrawable2.setColor(parseColor(bgColor))
                t_price_label.background = myGridDrawable2
                t_price_label.setTextColor(parseColor(textColor))
            }
        } else {
            t_price_label.visibility = View.GONE
        }
    }

    /**
     * Returns the milliseconds from now until a "yyyy-MM-dd HH:mm:ss" time read in the default
     * time zone. A time 90 s ahead gives about 90000. Past times and unparsable text give 0.
     */
    @JvmStatic
    fun timeUntil(expired_time_text: String): Long {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        val currentTime = Date()
        var difference: Long = 0
        try {
            val expiredTime = simpleDateFormat.parse(expired_time_text)
            if (currentTime.before(expiredTime)) difference = expiredTime.time - currentTime.time
        } catch (_: ParseException) {
            difference = 0
        }
        return difference
    }

    /**
     * Pads values below 10 with a leading zero, so 7 becomes "07".
     */
    @JvmStatic
    fun twoDigits(n: Int): String = if (n < 10) "0$n" else n.toString()

    /**
     * True when the value has a nonzero fractional part. stripTrailingZeros turns 2.50 into 2.5,
     * with scale 1, so the result is true. It turns 3.00 into 3, with scale 0, and 300 into 3E+2,
     * with a negative scale, so both give false.
     */
    @JvmStatic
    fun hasFraction(fraction: BigDecimal): Boolean {
        return fraction.stripTrailingZeros().scale() > 0
    }

    /**
     * Converts a score into a grade label. Among the grades whose "until" bound is at least the
     * score, the smallest bound wins; a bound that is not a digit string counts as 100. A score of
     * 72 with bounds 50, 80 and 100 picks the 80 grade. A null or empty list, or a score above
     * every bound, returns the score itself. A single grade is returned without checking the
     * score.
     */
    @JvmStatic
    fun pickClosestValue(gp: List<Grade>?, ps: Int): String {
        if (gp == null) {
            return ps.toString()
        }
        if (gp.isEmpty()) {
            return ps.toString()
        }
        if (gp.size == 1) {
            return gp[0].grade
        }
        // keep the grades whose upper bound covers the score
        val g = ArrayList<Grade>()
        for (i in gp.indices) {
            if (ps <= parseIntOr(gp[i].until, 100)) {
                g.add(gp[i])
            }
        }

        // no grade covers the score: return the score itself
        if (g.isEmpty()) {
            return ps.toString()
        }

        // pick the grade with the smallest upper bound
        var selectedIndex = 0
        // Because min starts at 100 and the comparison is strict, candidates with bounds of 100 or
        // more never replace g[0]. For example, bounds 150 then 120 return the 150 grade, and ties
        // keep the earlier grade.
        var min = 100
        for (i in g.indices) {
            val u = parseIntOr(g[i].until, 100)
            if (u < min) {
                min = u
                selectedIndex = i
            }
        }

        return g[selectedIndex].grade
    }

    /**
     * Returns a fixed-size list through Arrays.asList, so add and remove throw
     * UnsupportedOperationException.
     */
    @JvmStatic
    fun <T> asList2(os: Array<T>): List<T> {
        return Arrays.asList<T>(*os)
    }

    /**
     * Counts how many columns fit the screen width in dp. A column width of 0 means 150 dp, and
     * widths under 41 are raised to 50. At least one column is returned. For example, 1080 px at
     * density 2.75 is about 392 dp, so 120 dp columns give 3.
     */
    @JvmStatic
    fun calcGridColumns(columnWidthDp: Int, activity: Context): Int {
        var columnWidthDp = columnWidthDp
        if (columnWidthDp == 0) columnWidthDp = 150 else if (columnWidthDp < 41) columnWidthDp = 50

        val displayMetrics = activity.getResources().getDisplayMetrics()
        val screenWidthDp = displayMetrics.widthPixels / displayMetrics.density

        var columns = (screenWidthDp / columnWidthDp).toInt()
        if (columns == 0) columns = 1

        return columns
    }

    /**
     * Wraps the iterator as a Sequence that can be iterated once; a second iteration throws
     * IllegalStateException.
     */
    @JvmStatic
    fun <T> asIterable(iterator: Iterator<T>): Sequence<T> {
        return Sequence { iterator }.constrainOnce()
    }

    /**
     * Offsets the year by 474 and reduces it with a floor-based modulo of 2820, so years before
     * 474 also fall in 0 to 2819. It then adds 474 back and tests whether ((y + 38) × 682) mod
     * 2816 is below 682. For example, 1399 gives 66, a leap year, and 1400 gives 748, not a leap
     * year.
     */
    @JvmStatic
    fun isLeapYearJalali(jalaliYear: Int): Boolean {
        // 2820-year cycle arithmetic
        val offsetYear = (jalaliYear - 474L).toDouble()
        val cycleValue = ((offsetYear - Math.floor(offsetYear / 2820.0) * 2820.0).toLong() + 474L + 38.0) * 682.0
        return (cycleValue - Math.floor(cycleValue / 2816.0) * 2816.0).toLong() < 682L
    }

    /**
     * Scores the selected answers against the managed answer key. Each key question is matched to
     * the first selected answer with the same question id, which counts as right when the answer
     * ids match and wrong otherwise; unanswered questions count as neither. When optionCount > 0,
     * each wrong answer subtracts 1/optionCount. With 10 questions, 6 right, 3 wrong and
     * optionCount 3, the score is (6 − 1) × 100 / 10 = 50. The result can be negative.
     */
    @JvmStatic
    fun calcScore(
        optionCount: Int,
        parser: NativeStringParser,
        managedQuestionsJson: String,
        selectedAnswers: List<QuestionAnswer>
    ): Int {
        val json = parser.parseValue(managedQuestionsJson).trim()
        if (json == "" || json == "[]" || json == "[{}]") return 0
        val questionsList = QuestionAnswer.parseQuestionAnswerList(json)
        val value = questionsList.size
        var rowScore = 0F
        var columnScore = 0
        for (i in 0 until questionsList.size) {
            val questionId = questionsList[i].questionId
            val optionId = questionsList[i].answerId
            for (index in selectedAnswers.indices) {
                val cleanId = selectedAnswers[index].questionId
                val cleanOptId = selectedAnswers[index].answerId
                if (cleanId != questionId) continue
                if (optionId == cleanOptId) rowScore += 1 else columnScore += 1
                break
            }
        }
        // wrong answers are subtracted, weighted by the option count
        if (optionCount > 0) rowScore = (rowScore - (columnScore.toFloat() / optionCount))
        // If the parsed key has no items, 0/0 gives NaN, which Math.round turns into 0.
        return Math.round(rowScore * 100F / value)
    }

    /**
     * Replaces "{font-icon}" markers with icon glyphs and returns a Spanned with a typeface span
     * on each glyph, the builder's styles, and the input's spans moved to their new positions. It
     * makes one pass over the text: characters outside braces go straight to buffer, '{' starts a
     * candidate in ct, and '}' closes it. A candidate longer than 5 chars becomes one glyph when
     * its first three chars after '{' name a font and its name is an icon of that font; any other
     * candidate is copied back unchanged.
     */
    @JvmStatic
    fun applyIconicsSpans(
        sequence: CharSequence,
        block: Iconics.Builder.() -> Unit = {}
    ): Spanned {
        val builder = Iconics.Builder()
        builder.block()

        val resultSpan = SpannableString(sequence)

        val iconFonts = builder.fonts
        val styleSpans = builder.styles
        val callbacks = builder.stylesFor

        // fonts mapped by their prefix; the registered fonts are used when none were given
        var fonts: Map<String, ITypeface> = iconFonts.associateBy { it.mappingPrefix }
        if (fonts.isEmpty()) fonts = IconicsHolder.FONTS

        val iconSpans = LinkedList<StyleContainer>()
        val existingSpans = LinkedList<StyleContainer>()

        // Spans already on the input are recorded with their ranges and flags so they can be
        // reapplied to the rebuilt text.
        resultSpan.getSpans(0, resultSpan.length, ParcelableSpan::class.java).forEach {
            val start = resultSpan.getSpanStart(it)
            val end = resultSpan.getSpanEnd(it)
            val flags = resultSpan.getSpanFlags(it)

            existingSpans += StyleContainer(start, end, null, null, it, null, flags)
        }
        resultSpan.getSpans(0, resultSpan.length, CharacterStyle::class.java).forEach {
            val start = resultSpan.getSpanStart(it)
            val end = resultSpan.getSpanEnd(it)
            val flags = resultSpan.getSpanFlags(it)

            existingSpans += StyleContainer(start, end, null, null, null, it, flags)
        }

        val buffer = SpannableStringBuilder()
        var ct = SpannableStringBuilder()

        var index = 0
        var removed = 0

        while (index < resultSpan.length) {
            val ch = resultSpan[index]
            when {
                // A new '{' flushes any unfinished candidate as plain text, so "{a{mdi-home}"
                // keeps "{a" and still converts the second marker.
                ch == '{' -> {
                    buffer.append(ct)
                    ct = SpannableStringBuilder()
                    ct.append(ch)
                }

                ch == '}' -> {
                    ct.append(ch)
                    if (ct.length > 5) {
                        val container: StyleContainer? = run iconSingle@{
                            if (ct.length >= 6) {
                                val iconName: String = dashToUnderscore(ct.subSequence(1, ct.length - 1).toString())
                                val iconFont = fonts[ct.subSequence(1, 4).toString()]
                                if (iconFont != null) {
                                    val icon = runCatching { iconFont.getIcon(iconName) }.getOrNull()
                                    if (icon != null) {
                                        // The glyph is a single char, so its container runs from
                                        // buffer.length − 1 to buffer.length.
                                        buffer.append(icon.character)
                                        return@iconSingle StyleContainer(buffer.length - 1, buffer.length, iconName, iconFont)
                                    }
                                    logWithTag(Iconics.logger, Log.ERROR, Iconics.TAG, "Wrong icon name: $iconName")
                                }
                                logWithTag(Iconics.logger, Log.ERROR, Iconics.TAG, "Wrong fontId: $iconName")
                            }
                            buffer.append(ct)
                            null
                        }
                        if (container != null) {
                            iconSpans += container
                            // shift the existing spans by the removed placeholder text
                            for (item in existingSpans) {
                                // A marker of length L becomes one char, so spans that start or
                                // end after the marker move left by L − 1. For example,
                                // "{mdi-home} hi" shrinks by 9, and a span over "hi" moves from
                                // 11..13 to 2..4.
                                if (item.startIndex > index - removed) item.startIndex = item.startIndex - ct.length + 1
                                if (item.endIndex > index - removed) item.endIndex = item.endIndex - ct.length + 1
                            }
                            // index − removed converts the current input position into buffer
                            // coordinates, which is what the span comparisons for later markers
                            // need.
                            removed += ct.length - 1
                        }
                    } else buffer.append(ct)
                    ct = SpannableStringBuilder()
                }

                ct.length == 0 -> {
                    buffer.append(ch)
                }

                else -> ct.append(ch)
            }
            index++
        }
        // A trailing "{..." with no closing brace is kept as plain text.
        buffer.append(ct)
        iconSpans.addAll(existingSpans)

        val span: Spannable = SpannableString.valueOf(buffer)

        for (container in iconSpans) {
            // Containers recorded from the input's spans reapply their own span object. Icon
            // containers have neither a style nor a span, so they get a typeface span for their
            // font.
            val fontSpan: Any? = container.style ?: container.span
            if (fontSpan != null) {
                span.setSpan(fontSpan, container.startIndex, container.endIndex, container.flags)
            } else {
                val font = container.font
                if (font != null) {
                    span.setSpan(IconicsTypefaceSpan("sans-serif", font.rawTypeface), container.startIndex, container.endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            val iconName = container.icon
            // Styles registered for a specific icon replace the general styles for that icon.
            // Every other container, including those for the input's spans, receives all general
            // styles. CharacterStyle.wrap makes a separate instance per range because one span
            // object can be attached to only one range.
            if (iconName != null && callbacks.containsKey(iconName)) {
                // styles defined for this icon
                val styles = callbacks[iconName] ?: continue
                for (s in styles) {
                    span.setSpan(CharacterStyle.wrap(s), container.startIndex, container.endIndex, container.flags)
                }
                continue
            }
            // styles for all icons
            for (s in styleSpans) {
                span.setSpan(CharacterStyle.wrap(s), container.startIndex, container.endIndex, container.flags)
            }
        }

        return span
    }

    /**
     * Upper-cases only the first char. Null or "" gives "", a string already starting with an
     * uppercase letter is returned as it is, and "maker" becomes "Maker".
     */
    @JvmStatic
    fun capitalize(str: String?): String {
        if (str == null || str.isEmpty()) {
            return ""
        }
        val first = str[0]
        if (Character.isUpperCase(first)) {
            return str
        }
        return first.uppercaseChar().toString() + str.substring(1)
    }

    /**
     * Sums quantity × unit price over the order's cart JSON, using priceOff when it is not "" or
     * "0" and price otherwise; prices that are not digit strings count as 0. For example, 2 items
     * at price 1500 with priceOff "1200" add 2400. Empty cartData, a null parse or an empty cart
     * gives 0.
     */
    @JvmStatic
    fun calcTotal(order: Order): Int {
        // دریافت کالاها
        if (order.cartData == "") return 0
        val countList = CartItem.fromJson(order.cartData) ?: return 0
        if (countList.isEmpty()) return 0

        // محاسبه قیمت کالاها
        var total = 0
        for (i2 in countList.indices) {
            val item = countList[i2]
            val count: Int
            val unitPrice: Int
            if (item.priceOff != "0" && item.priceOff != "") {
                count = item.quantity
                unitPrice = parseIntOrZero(item.priceOff)
            } else {
                count = item.quantity
                unitPrice = parseIntOrZero(item.price)
            }
            total = unitPrice * count + total
        }
        return total
    }

    /**
     * Also accepts space separators such as the no-break space U+00A0, which
     * Character.isWhitespace excludes.
     */
    @JvmStatic
    fun isWhitespaceChar(ch: Char): Boolean = Character.isWhitespace(ch) || Character.isSpaceChar(ch)

    /**
     * Scans linearly for any answer with the question id; a null list gives false.
     */
    @JvmStatic
    fun containsId(list: List<QuestionAnswer>?, id: Int): Boolean {
        if (list == null) return false
        for (i in list.indices) {
            if (list[i].questionId == id) {
                return true
            }
        }
        return false
    }

    /**
     * Fills a ShippingInfo from a shipping method and the cart total. A price that is neither ""
     * nor "0" counts as paid, even when the code contains "pay_at_des". A paid method whose set
     * freeShippingMinimum is reached shows its price as cost and "0" with the free-shipping label
     * as final; otherwise the final amount is the price. Free methods show final "0" with the
     * free-shipping label, or with payAtDes for "pay_at_des" codes, which show the free-shipping
     * label only once the minimum is reached.
     */
    @JvmStatic
    fun buildPaymentState(method: ShippingMethod, total_price: Int, rl: StringResources): ShippingInfo {
        val info = ShippingInfo()
        info.setShippingTitle(method.name)
        info.setShippingCode(method.methodCode)

        // For example, price "20000" with minimum "500000" and a total of 600000 gives a final
        // amount of "0"; with a total of 400000 the final amount is "20000".
        if (method.price != "" && method.price != "0") {
            if (method.freeShippingMinimum != "" && method.freeShippingMinimum != "0") {
                if (parseIntOrZero(method.freeShippingMinimum) <= total_price) {
                    info.setShippingCostAmount(method.price)
                    info.setShippingCostLabel("")
                    info.setShippingFinalCostAmount("0")
                    info.setShippingFinalCostLabel(rl.freeShippingForMoreXCarts)
                } else {
                    info.setShippingCostAmount("")
                    info.setShippingCostLabel("")
                    info.setShippingFinalCostAmount(method.price)
                    info.setShippingFinalCostLabel("")
                }
            } else {
                info.setShippingCostAmount("")
                info.setShippingCostLabel("")
                info.setShippingFinalCostAmount(method.price)
                info.setShippingFinalCostLabel("")
            }
        } else if (!method.methodCode.contains("pay_at_des")) {
            info.setShippingCostAmount("")
            info.setShippingCostLabel("")
            info.setShippingFinalCostAmount("0")
            info.setShippingFinalCostLabel(rl.freeShippingForMoreXCarts)
        } else if (method.freeShippingMinimum != "" && method.freeShippingMinimum != "0") { // pay at destination
            if (parseIntOrZero(method.freeShippingMinimum) <= total_price) {
                info.setShippingCostAmount("0")
                info.setShippingCostLabel(rl.payAtDes)
                info.setShippingFinalCostAmount("0")
                info.setShippingFinalCostLabel(rl.freeShippingForMoreXCarts)
            } else {
                info.setShippingCostAmount("")
                info.setShippingCostLabel("")
                info.setShippingFinalCostAmount("0")
                info.setShippingFinalCostLabel(rl.payAtDes)
            }
        } else {
            info.setShippingCostAmount("")
            info.setShippingCostLabel("")
            info.setShippingFinalCostAmount("0")
            info.setShippingFinalCostLabel(rl.payAtDes)
        }
        return info
    }

    /**
     * Uses the default lazy mode, which is synchronized, so the initializer runs at most once even
     * across threads.
     */
    @JvmStatic
    fun <T> lazyValue(initializer: () -> T): Lazy<T> {
        return lazy(initializer)
    }

    /**
     * Plain text search for the word in double quotes anywhere in the JSON, whether as a key or a
     * value; no parsing is done. Blank JSON gives false.
     */
    @JvmStatic
    fun containsQuoted(word: String, productsJson: String): Boolean {
        if (productsJson.trim() != "") {
            return productsJson.contains("\"$word\"")
        }
        return false
    }

    /**
     * Computes the discount percent, rounded to nearest: price 1000 with an off price of 750 gives
     * 100 − 75 = 25. When price_no_off is 0, the float division gives Infinity, which Math.round
     * maps to Int.MAX_VALUE, or NaN, which it maps to 0.
     */
    @JvmStatic
    fun percentOff(price_no_off: Int, price_off: Int): Int {
        return 100 - Math.round(price_off * 100.0F / price_no_off)
    }

    /**
     * Blends each RGB channel toward white by factor and keeps alpha, computing channel = (c × (1
     * − f) / 255 + f) × 255, truncated. A factor of 0 keeps the color and 1 gives white. For
     * example, red 100 with 0.5 gives (0.196 + 0.5) × 255 = 177.
     */
    @JvmStatic
    fun tintColor(color: Int, factor: Float): Int {

        val a: Int = Color.alpha(color)

        val r: Int = Color.red(color)
        val rf: Float = r.toFloat() * (1f - factor) / 255f
        val tr = ((rf + factor) * 255f).toInt()

        val g: Int = Color.green(color)
        val gf: Float = g.toFloat() * (1f - factor) / 255f
        val tg = ((gf + factor) * 255f).toInt()

        val b: Int = Color.blue(color)
        val bf: Float = b.toFloat() * (1f - factor) / 255f
        val tb = ((bf + factor) * 255f).toInt()

        return Color.argb(a, tr, tg, tb)
    }

    /**
     * Reveals toView in a circle around (cx, cy), with a radius of hypot(max(cx, width − cx),
     * max(cy, height − cy)), then hides fromView. toView is raised by 4 dp while the animation
     * runs and reset afterwards. If createCircularReveal throws, for example on a detached view,
     * toView appears at once with a 5 dp translationZ that is not reset.
     */
    @JvmStatic
    fun animateCircularReveal(duration: Int, fromView: View, toView: View) {
        toView.elevation = 4.dp().toFloat()
        val cx = (toView.left + toView.right) / 2
        val cy = (toView.top + toView.bottom) / 2
        val finalRadius = Math.hypot(
            Math.max(cx, toView.width - cx).toDouble(),
            Math.max(cy, toView.height - cy).toDouble()
        ).toFloat()

        try {
            val anim = ViewAnimationUtils.createCircularReveal(toView, cx, cy, 0f, finalRadius)
            anim.interpolator = AccelerateDecelerateInterpolator()
            anim.setDuration(duration.toLong())
            anim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    fromView.visibility = View.GONE
                    toView.elevation = 0.dp().toFloat()
                }
            })
            toView.visibility = View.VISIBLE
            anim.start()
        } catch (e: Exception) {
            // reveal failed: show the target view directly
            toView.translationZ = 5.dp().toFloat()
            toView.visibility = View.VISIBLE
            fromView.visibility = View.GONE
        }
    }

    /**
     * Throws an IllegalArgumentException without a message when the condition is false.
     */
    @JvmStatic
    fun checkArgument(condition: Boolean) {
        if (!condition) {
            throw IllegalArgumentException()
        }
    }

    /**
     * Returns an immutable one-element list; any modification throws
     * UnsupportedOperationException.
     */
    @JvmStatic
    fun <T> listOfOne(o: T): List<T> = Collections.singletonList(o)

    /**
     * Uses the same check as parseColor (lowercase, optional '#', 6 or 8 hex digits) but returns
     * the caller's default for null or invalid input. It does not trim, so " #fff000" falls back
     * to the default, and short forms like "#fff" are rejected.
     */
    @JvmStatic
    fun parseColorOr(colorStr: String?, default: Int): Int {
        if (colorStr == null) return default

        var cleanStr = colorStr.lowercase()
        if (!cleanStr.startsWith("#")) {
            cleanStr = "#$cleanStr"
        }

        val matches = Pattern.compile("#([0-9a-f]{6}|[0-9a-f]{8})")
            .matcher(cleanStr)
            .matches()

        return if (matches) {
            val normalizedColor = normalizeHexColor(cleanStr)
            Color.parseColor(normalizedColor)
        } else {
            default
        }
    }

    /**
     * Returns true when either StringResources or AppSettings declares more fields than the cached
     * "app_text" or "app_config" JSON object has keys, respectively. A missing, "off" or empty
     * config, or one without those keys, leaves both key counts at 0 and so returns true unless
     * both classes declare no fields.
     */
    @JvmStatic
    fun needsConfigRefresh(s_cache: CacheDao): Boolean {
        // get default settings
        var rl_fields = StringResources::class.java.getDeclaredFields()
        var bl_fields = AppSettings::class.java.getDeclaredFields()

        //calculate default settings size as integer.
        val bl_fields_length = bl_fields.size
        val rl_fields_length = rl_fields.size

        var config = ""
        // open app config cache
        val dataHelper = s_cache.cache
        // A closed database leaves config empty. JSONObject("") then throws and is caught, so both
        // key counts stay at 0.
        if (dataHelper.database.isOpen) {
            val cursor = dataHelper.database.rawQuery("select data from settings where datakey='rootconfig'", null)
            cursor.moveToPosition(0)
            val data = cursor.getString(0)
            cursor.close()

            // "off" or empty means there is no server config
            if (data != "off" && data != "") config = data
        }

        // calculate app setting size.
        var bl_server_size2 = 0
        var rl_server_size2 = 0
        try {
            val json = JSONObject(config)
            val app = json.getString("app_config")
            val text = json.getString("app_text")
            val obj = JSONObject(app)
            val textObj = JSONObject(text)
            bl_server_size2 = obj.length()
            rl_server_size2 = textObj.length()
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return if (rl_fields_length <= rl_server_size2) bl_fields_length > bl_server_size2 else true
    }

    /**
     * Reads assets/jsons/<filename> as UTF-8 with one read sized by available(). An IOException,
     * for example a missing file, prints the stack trace and returns "".
     */
    @JvmStatic
    fun readAssetJson(activity: AppCompatActivity, filename: String): String {
        val json: String
        try {
            val `is`: InputStream = activity.assets.open("jsons/$filename")
            val size = `is`.available()
            val buffer = ByteArray(size)
            `is`.read(buffer)
            `is`.close()
            json = String(buffer, Charsets.UTF_8)
        } catch (e: IOException) {
            e.printStackTrace()
            return ""
        }
        return json
    }

    /**
     * Lowercases the input, adds a missing '#', and accepts 6 or 8 hex digits, taking 8 as
     * #rrggbbaa. Null or anything else, such as "fff" or "red", returns the fixed fallback color.
     */
    @JvmStatic
    fun parseColor(colorStr: String?): Int {
        val s = colorStr?.lowercase()?.let { if (it.startsWith("#")) it else "#$it" }
        val matches = s?.let { Pattern.compile("#([0-9a-f]{6}|[0-9a-f]{8})").matcher(it).matches() } ?: false
        return if (matches) Color.parseColor(normalizeHexColor(s!!))
        else Color.parseColor("#FFC3B094") // Default fallback
    }

    /**
     * Returns the receiver unchanged when it is a radix from 2 to 36, and throws
     * IllegalArgumentException otherwise.
     */
    @JvmStatic
    fun Int.checkRadix() = this.apply {
        require(this in 2..36) { "radix $this was not in valid range ${2..36}" }
    }

    /**
     * Forwards the message to the Iconics logger at the given Log level and tag.
     */
    @JvmStatic
    fun logWithTag(logger: IconicsLogger, level: Int, tag: String, message: String, throwable: Throwable? = null) {
        logger.log(level, tag, message, null)
    }

    /**
     * Reads one JSON value from the reader as a tree and maps failures to Gson's exception types.
     * An EOF before any token means an empty document and yields JsonNull. Malformed input and bad
     * numbers become JsonSyntaxException, and other I/O errors become JsonIOException.
     */
    @Throws(JsonParseException::class)
    @JvmStatic
    fun readJsonElement(reader: JsonReader): JsonElement {
        var isEmptyDocument = true
        try {
            // peek() throws EOFException on an empty document before isEmptyDocument is cleared.
            // This order is what lets the catch tell empty input, which returns JsonNull, from
            // truncated input, which throws JsonSyntaxException.
            reader.peek()
            isEmptyDocument = false
            return TypeAdapters.JSON_ELEMENT.read(reader)
        } catch (e: EOFException) {
            if (!isEmptyDocument) {
                throw JsonSyntaxException(e)
            }
            return JsonNull.INSTANCE
        } catch (e: MalformedJsonException) {
            throw JsonSyntaxException(e)
        } catch (e: IOException) {
            throw JsonIOException(e)
        } catch (e: NumberFormatException) {
            throw JsonSyntaxException(e)
        }
    }

    /**
     * Text-color counterpart of resolveBackgroundColor. In dark mode a valid hex input is replaced
     * by the text color resource for levels 1 to 5, or white for other levels; in light mode the
     * input is used as given. Invalid hex gives white in dark mode and black in light mode. The
     * dark levels come from resources rather than settings, and the input is not trimmed.
     */
    @JvmStatic
    fun resolveTextColor(context: Context, isDarkMode: Boolean, customColor: String, selectedMenu: Int): Int {
        val lowerCaseColor = customColor.lowercase()
        val formattedColor = if (lowerCaseColor.startsWith("#")) lowerCaseColor else "#$lowerCaseColor"
        val isValidHex = Pattern.compile("#([0-9a-f]{6}|[0-9a-f]{8})").matcher(formattedColor).matches()

        if (isValidHex) {
            // Dark theme uses the theme's text colors
            if (isDarkMode) {
                return when (selectedMenu) {
                    1 -> context.resources.getColor(R.color.text_for_dark_theme1)
                    2 -> context.resources.getColor(R.color.text_for_dark_theme2)
                    3 -> context.resources.getColor(R.color.text_for_dark_theme3)
                    4 -> context.resources.getColor(R.color.text_for_dark_theme4)
                    5 -> context.resources.getColor(R.color.text_for_dark_theme5)
                    else -> {
                        App.defaultValue
                        Color.parseColor("#ffffff")
                    }
                }
            }
            return Color.parseColor(normalizeHexColor(formattedColor))
        }

        if (isDarkMode) {
            App.defaultValue
            return Color.parseColor("#ffffff")
        }
        return Color.parseColor("#000000")
    }

    /**
     * Gets a size without iterating: collections report their own size, and any other Iterable
     * gets the given default.
     */
    @JvmStatic
    fun <T> sizeOr(a: Iterable<T>, defaultSize: Int): Int = if (a is Collection<*>) a.size else defaultSize

    /**
     * Modulo with a non-negative result when b is positive: for (−7, 3), −7 % 3 is −1, and adding
     * 3 gives 2. A b of 0 throws ArithmeticException.
     */
    @JvmStatic
    fun positiveMod(a: Int, b: Int): Int {
        val mod = a % b
        return if (mod >= 0) mod else mod + b
    }

    /**
     * Clamps the value into the range from minimumValue to maximumValue, so (15, 0, 10) gives 10.
     * An inverted range throws instead of picking a bound.
     */
    @JvmStatic
    fun coerceInRange(value: Int, minimumValue: Int, maximumValue: Int): Int {
        if (minimumValue > maximumValue) {
            throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
        }
        if (value < minimumValue) return minimumValue
        if (value > maximumValue) return maximumValue
        return value
    }

    /**
     * Expects a '#' string. Values of 7 chars or fewer pass through, and 9-char values are
     * reordered, so "#11223380" becomes "#80112233". An 8-char string is returned unchanged, and
     * so is anything longer than 9 chars.
     */
    @JvmStatic
    fun normalizeHexColor(input: String): String {
        if (input.length <= 7) return input
        return if (input.length <= 9 && input.length != 8) {
            // Move a trailing alpha byte to the front (#RRGGBBAA -> #AARRGGBB)
            "#${input.substring(input.length - 2)}${input.substring(1, input.length - 2)}"
        } else input
    }

    /**
     * Uses only the low 32 bits of l, split into 16-bit lo and hi, and combines them with
     * rotateRight16, addition and XOR into sum, diff and mixed. The shifts place diff and sum
     * above mixed. toLong sign-extends each Short, so a negative part also sets every bit above
     * its position.
     */
    @JvmStatic
    fun mixBits(l: Long): Long {
        val lo = (l and 0xffffL).toShort()
        val hi = (l ushr 16 and 0xffffL).toShort()
        val sum = (rotateRight16((lo + hi).toShort(), 9) + lo).toShort()
        val diff = (hi.toInt() xor lo.toInt()).toShort()
        val mixed = ((rotateRight16(lo, 13).toInt() xor diff.toInt()).toShort().toInt() xor (diff.toInt() shl 5)).toShort()
        return ((rotateRight16(diff, 10).toLong() or (sum.toLong() shl 16)) shl 16) or mixed.toLong()
    }

    /**
     * Reformats a "yyyy-MM-dd HH:mm:ss" timestamp in the configured calendar: "jalali",
     * "gregorian" or "hijri" (Umm al-Qura). Month names are used when appCalendarShowMonthType is
     * "name" and numbers otherwise; unknown calendar types fall back to numeric day/month/year.
     * Calendar.MONTH is zero-based, hence the + 1 in the numeric forms, so day 5 of month index 2
     * prints as 5/3/year. Digits are localized, and unparsable input is returned unchanged.
     */
    @JvmStatic
    fun formatDate(settings: AppSettings, date: String): String {
        val sourceFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        return try {
            val dateObj = sourceFormat.parse(date)
            val cal = Calendar.getInstance()
            cal.time = dateObj

            // Only the year, month and day are passed on, so the time of day is dropped before the
            // Jalali conversion.
            val jalali = JalaliCalendar(GregorianCalendar(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)))

            when {
                settings.appCalendarType.trim() == "jalali" -> {
                    if (settings.appCalendarShowMonthType.trim() == "name") {
                        val monthName = jalali.monthString
                        localizeString(settings, "${jalali.day} $monthName ${jalali.year}")
                    } else {
                        localizeString(settings, "${jalali.year}/${jalali.month}/${jalali.day}")
                    }
                }
                settings.appCalendarType.trim() == "gregorian" -> {
                    if (settings.appCalendarShowMonthType.trim() == "name") {
                        val sdfName = SimpleDateFormat("MMMM", Locale.US)
                        val mName = sdfName.format(cal.time)
                        localizeString(settings, "${cal.get(Calendar.DAY_OF_MONTH)} $mName ${cal.get(Calendar.YEAR)}")
                    } else {
                        localizeString(settings, "${cal.get(Calendar.DAY_OF_MONTH)}/${cal.get(Calendar.MONTH) + 1}/${cal.get(Calendar.YEAR)}")
                    }
                }
                settings.appCalendarType.trim() == "hijri" -> {
                    val hijri = UmmalquraCalendar()
                    hijri.time = cal.time
                    if (settings.appCalendarShowMonthType.trim() == "name") {
                        val mName = hijri.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale("ar"))
                        localizeString(settings, "${hijri.get(Calendar.DATE)} $mName ${hijri.get(Calendar.YEAR)}")
                    } else {
                        localizeString(settings, "${hijri.get(Calendar.YEAR)}/${hijri.get(Calendar.MONTH) + 1}/${hijri.get(Calendar.DATE)}")
                    }
                }
                else -> localizeString(settings, "${cal.get(Calendar.DAY_OF_MONTH)}/${cal.get(Calendar.MONTH) + 1}/${cal.get(Calendar.YEAR)}")
            }
        } catch (e: Exception) {
            date
        }
    }

    /**
     * Element count of a JSON array string; blank, non-array or malformed text gives 0.
     */
    @JvmStatic
    fun jsonArrayLength(json: String): Int {
        return if (json.trim() == "") {
            0
        } else try {
            JSONArray(json.trim()).length()
        } catch (e: Exception) {
            e.message
            0
        }
    }

    /**
     * Finds the index of the nth occurrence by recursing over the earlier ones; nth of 1 or less
     * means the first. Overlapping matches count, so finding "aa" in "aaa" with nth 2 gives 1. The
     * result is −1 when there are fewer occurrences.
     */
    @JvmStatic
    fun indexOfNth(str: String, find: String, nth: Int): Int {
        if (!str.contains(find)) return -1
        return if (nth <= 1) str.indexOf(find)
        else indexOfNth(str, find, nth - 1).let { if (it == -1) -1 else str.indexOf(find, it + 1) }
    }

    /**
     * Int counterpart of localizeString, except that "urdu" keeps Latin digits here while
     * localizeString converts them.
     */
    @JvmStatic
    fun localizeDigits(settings: AppSettings, n: Int): String {
        return when {
            settings.appLanguage.trim() == "persian" -> n.toString().toPersianDigits()
            settings.appLanguage.trim() == "english" -> n.toString()
            settings.appLanguage.trim() == "arabic"  -> n.toString().toArabicDigits()
            else -> n.toString()
        }
    }

    /**
     * Replaces ASCII digits according to appLanguage: toPersianDigits for "persian",
     * toArabicDigits for "arabic" and "urdu", and nothing for any other language. Text other than
     * digits is untouched.
     */
    @JvmStatic
    fun localizeString(settings: AppSettings, s: String): String {
        val language = settings.appLanguage.trim()
        return when (language) {
            "persian" -> s.toPersianDigits()
            "english" -> s
            "arabic" -> s.toArabicDigits()
            "urdu"   -> s.toArabicDigits()
            else ->  s
        }
    }

    @JvmStatic
    fun failure(exception: Throwable): Result<Nothing> = Result.failure(exception)

    /**
     * Fills a product's price row. A singleBuy of 0, or any value other than 1 and 2, hides the
     * row. A value of 1 uses the product's price and priceOff. A value of 2 parses variablesMap
     * and uses pickInStockItem's choice, and a status of "out_of_stock" shows the out-of-stock
     * text instead of prices. A non-empty bg_color overrides every text and icon color and removes
     * the badge background.
     */
    @JvmStatic
    fun bindProductView(
        context: Context, product: ProductInfo, fontManager: FontManager, settings: AppSettings, strings: StringResources,
        linearLayout3: LinearLayout, txt_price: TextView, txt_old_price: TextView,
        txt_unavailable_text: TextView, t_price_discount_percent: TextView, img_price: ImageView,
        isDark: Boolean, bg_color: String
    ) {
        val singleBuy = product.singleBuy
        if (singleBuy == 0) {
            linearLayout3.visibility = View.GONE
            return
        }
        var inStock = true
        val price: Int
        val offPrice: Int
        if (singleBuy == 1) {
            linearLayout3.visibility = View.GONE
            price = product.price
            offPrice = product.priceOff
        } else {
            if (singleBuy != 2) {
                linearLayout3.visibility = View.GONE
                return
            }
            val variantsJson = product.variablesMap
            val items: List<ProductItem> = Gson().fromJson(variantsJson, ProductItemListType().type)
            val item = pickInStockItem(items)
            if (item == null) {
                linearLayout3.visibility = View.GONE
                return
            }
            price = parseIntOr(item.price, 0)
            offPrice = parseIntOr(item.priceOff, 0)
            val status = item.status
            App.defaultValue
            inStock = status != "out_of_stock"
        }

        if (!inStock) {
            linearLayout3.visibility = View.VISIBLE
            txt_price.visibility = View.GONE
            txt_old_price.visibility = View.GONE
            t_price_discount_percent.visibility = View.GONE
            txt_unavailable_text.visibility = View.VISIBLE
            img_price.visibility = View.GONE
            txt_unavailable_text.text = strings.outOfStock
            txt_unavailable_text.typeface = fontManager.getTypeface(settings.fontOfAppEnvironment, false)
            if (bg_color != "") {
                txt_unavailable_text.setTextColor(parseColor(bg_color))
            } else {
                txt_unavailable_text.setTextColor(resolveTextColor(context, isDark, settings.failureTextColor, 1))
            }
            return
        }

        img_price.visibility = View.VISIBLE
        img_price.setImageResource(currencyIconRes(settings.currencySymbol))
        if (bg_color != "") {
            img_price.setColorFilter(parseColor(bg_color), PorterDuff.Mode.SRC_IN)
        } else {
            img_price.setColorFilter(resolveTextColor(context, isDark, settings.priceTextColor, 5), PorterDuff.Mode.SRC_IN)
        }

        // A discount shows when priceOff > 0, with the new price, the struck-through old price and
        // a percentOff badge. If the off price is not below the price, the badge and old price are
        // hidden again, so price 800 with an off price of 900 shows only 900.
        if (offPrice > 0) {
            linearLayout3.visibility = View.VISIBLE
            txt_price.visibility = View.VISIBLE
            txt_old_price.visibility = View.VISIBLE
            t_price_discount_percent.visibility = View.VISIBLE
            txt_unavailable_text.visibility = View.GONE
            val discountBackground = GradientDrawable()
            discountBackground.cornerRadius = parseIntOrZero(settings.appEnvironmentCardRadius).dp().toFloat()
            discountBackground.setColor(resolveBackgroundColor(settings, context, isDark, settings.discountPercentBgColor, 1))
            t_price_discount_percent.typeface = fontManager.getTypeface(settings.fontOfAppEnvironment, true)
            if (bg_color != "") {
                t_price_discount_percent.setTextColor(parseColor(bg_color))
            } else {
                t_price_discount_percent.setTextColor(resolveTextColor(context, isDark, settings.discountPercentTxtColor, 4))
            }
            t_price_discount_percent.text = localizeString(settings, percentOff(price, offPrice).toString()) + "%"
            if (bg_color != "") {
                t_price_discount_percent.background = null
            } else {
                t_price_discount_percent.background = discountBackground
            }
            txt_price.typeface = fontManager.getTypeface(settings.fontOfAppEnvironment, false)
            txt_old_price.typeface = fontManager.getTypeface(settings.fontOfAppEnvironment, false)
            // strike-through for the old price
            txt_old_price.paintFlags = txt_old_price.paintFlags or 0x10
            if (bg_color != "") {
                txt_price.setTextColor(parseColor(bg_color))
                txt_old_price.setTextColor(parseColor(bg_color))
            } else {
                txt_price.setTextColor(resolveTextColor(context, isDark, settings.priceTextColor, 5))
                txt_old_price.setTextColor(resolveTextColor(context, isDark, settings.priceOldTextColor, 3))
            }
            txt_price.text = formatNumber(settings, offPrice)
            txt_old_price.text = formatNumber(settings, price)
            if (offPrice >= price) {
                t_price_discount_percent.visibility = View.GONE
                txt_old_price.visibility = View.GONE
            }
        } else {
            linearLayout3.visibility = View.VISIBLE
            txt_price.visibility = View.VISIBLE
            txt_old_price.visibility = View.GONE
            t_price_discount_percent.visibility = View.GONE
            txt_price.typeface = fontManager.getTypeface(settings.fontOfAppEnvironment, false)
            if (bg_color != "") {
                txt_price.setTextColor(parseColor(bg_color))
            } else {
                txt_price.setTextColor(resolveTextColor(context, isDark, settings.priceTextColor, 5))
            }
            txt_price.text = formatNumber(settings, price)
        }
    }

    /**
     * Maps ASCII digits one by one to Arabic-script digit code points: 4, 5 and 6 become U+0664 to
     * U+0666, and the other digits take their U+06F0-range forms. toEnglishDigits maps both ranges
     * back.
     */
    @JvmStatic
    fun String.toArabicDigits(): String =
        ("" + this)
            .replace("1", "\u06F1")
            .replace("2", "\u06F2")
            .replace("3", "\u06F3")
            .replace("4", "\u0664")
            .replace("5", "\u0665")
            .replace("6", "\u0666")
            .replace("7", "\u06F7")
            .replace("8", "\u06F8")
            .replace("9", "\u06F9")
            .replace("0", "\u06F0")

    /**
     * Converts a digit string to px through dp(). A blank value uses defaultInput, but a non-blank
     * value that is not a digit string gives 0 rather than the default.
     */
    @JvmStatic
    fun scaledDp(value: String, defaultInput: String): Int {
        if (value.trim() == "") return parseIntOrZero(defaultInput).dp()
        return parseIntOrZero(value).dp()
    }

    /**
     * Resumes delegate with the task's outcome: an exceptional result from the state becomes
     * Result.failure, and anything else becomes the success value. When resumeMode is true, the
     * delegate must be a DispatchedContinuation. Its inner continuation is then resumed inside the
     * coroutine's thread context, and restoreThreadContext runs in finally, so the thread is
     * restored even if resumption throws.
     */
    @JvmStatic
    fun <T> resumeCancellable(
        task: DispatchedTask<T>,
        delegate: Continuation<T>,
        resumeMode: Boolean
    ) {
        val state = task.takeState()
        val err = task.getExceptionalResult(state)
        val outcome: Result<T> = if (err != null) failure(err) else Result.success(task.getSuccessfulResult<T>(state))

        if (resumeMode) {
            val dc = delegate as DispatchedContinuation<T>
            val ctx = dc.context
            val oldValue = updateThreadContext(ctx, dc.countOrElement)
            try {
                dc.continuation.resumeWith(outcome)
            } finally {
                restoreThreadContext(ctx, oldValue)
            }
        } else {
            delegate.resumeWith(outcome)
        }
    }

    /**
     * Maps each ASCII digit d to the Extended Arabic-Indic digit U+06F0 + d, so "2048" becomes
     * "۲۰۴۸".
     */
    @JvmStatic
    fun String.toPersianDigits(): String =
        ("" + this)
            .replace("1", "\u06F1")
            .replace("2", "\u06F2")
            .replace("3", "\u06F3")
            .replace("4", "\u06F4")
            .replace("5", "\u06F5")
            .replace("6", "\u06F6")
            .replace("7", "\u06F7")
            .replace("8", "\u06F8")
            .replace("9", "\u06F9")
            .replace("0", "\u06F0")

    /**
     * Appends o in the style of Arrays.deepToString. Null is written as "null", non-arrays use
     * toString, and a toString that throws is logged and written as "[FAILED toString()]".
     * Primitive arrays are written as "[a, b]" and object arrays are written recursively.
     * seenArrays holds the arrays on the current path, and meeting one of them again writes
     * "[...]" instead of recursing forever.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun appendDeepArray(builder: StringBuilder, `o`: Any?, seenArrays: MutableMap<Array<Any?>, Any?>) {
        if (`o` == null) {
            builder.append("null")
            return
        }
        if (!`o`.javaClass.isArray) {
            try {
                builder.append(`o`.toString())
            } catch (t: Throwable) {
                Log.e(
                    "SLF4J", "Failed toString() invocation on an object of type [" + `o`.javaClass.name + "]",
                    t
                )
                builder.append("[FAILED toString()]")
            }
        } else if (`o` is BooleanArray) {
            appendElements(builder, `o`.toList())
        } else if (`o` is ByteArray) {
            appendElements(builder, `o`.toList())
        } else if (`o` is CharArray) {
            appendElements(builder, `o`.toList())
        } else if (`o` is ShortArray) {
            appendElements(builder, `o`.toList())
        } else if (`o` is IntArray) {
            appendElements(builder, `o`.toList())
        } else if (`o` is LongArray) {
            appendElements(builder, `o`.toList())
        } else if (`o` is FloatArray) {
            appendElements(builder, `o`.toList())
        } else if (`o` is DoubleArray) {
            appendElements(builder, `o`.toList())
        } else {
            val objArray = `o` as Array<Any?>
            builder.append('[')
            if (!seenArrays.containsKey(objArray)) {
                // Arrays compare by identity as map keys, so only the same instance counts as
                // seen. Removing it after its elements lets an array that appears twice side by
                // side, rather than nested, print in full both times.
                seenArrays[objArray] = null
                val len = objArray.size
                var i = 0
                while (i < len) {
                    val entry = objArray[i]
                    appendDeepArray(builder, entry, seenArrays)
                    if (i != len - 1) {
                        builder.append(", ")
                    }
                    i++
                }
                seenArrays.remove(objArray)
            } else {
                // array already being printed: cycle
                builder.append("...")
            }
            builder.append(']')
        }
    }

    /**
     * Writes the list elements inside brackets, separated by ", "; StringBuilder.append writes a
     * null element as "null".
     */
    @JvmStatic
    private fun appendElements(builder: StringBuilder, `o`: List<Any?>) {
        builder.append('[')
        val len = `o`.size
        for (i in 0 until len) {
            builder.append(`o`.get(i)).also {
                if (i != len - 1) {
                    it.append(", ")
                }
            }
        }
        builder.append(']')
    }

    /**
     * Counts non-overlapping occurrences by restarting the search past each match, so "aa" in
     * "aaaa" counts 2, unlike indexOfNth, which counts overlaps.
     */
    @JvmStatic
    fun countOccurrences(s: String, target: String): Int {
        var count = 0
        var index = 0

        while (index != -1) {
            index = s.indexOf(target, index)
            if (index != -1) {
                count++
                index += target.length
            }
        }

        return count
    }

    /**
     * Routes a product tap. A product of type "intent" with intentOpenerOnly 1 goes to
     * IntentRouter with its intent type and data. Otherwise singleBuy 2 opens
     * PhysicalProductActivity and any other value opens PostActivity, both with the id as a
     * "post_id" string extra and request code 2611, the code recreateOnActivityResult checks for.
     * Only PostActivity receives "from_list" and "list_array", and only when from_list is 1.
     */
    @JvmStatic
    fun openProductPage(
        activity: AppCompatActivity,
        bootstrap: AppBootstrap,
        cacheDao: CacheDao,
        linearLayout: ViewGroup,
        product: ProductInfo,
        from_list: Int,
        listArray: String
    ) {

        val id = product.id
        val singleBuy = product.singleBuy
        val t_var = product.intentOpenerOnly

        if (product.type == "intent" && t_var == 1) {
            IntentRouter(bootstrap, cacheDao, activity, linearLayout).handleAction(product.intentType, product.intentData)
        } else {
            if (singleBuy == 2) { // physical product
                val intent = Intent(activity, PhysicalProductActivity::class.java).apply {
                    putExtra("post_id", id.toString())
                }
                App.defaultValue
                activity.startActivityForResult(intent, 2611)
            } else {
                val intent = Intent(activity, PostActivity::class.java).apply {
                    putExtra("post_id", id.toString())
                    if (from_list == 1) {
                        putExtra("from_list", 1)
                        putExtra("list_array", listArray)
                    }
                }
                App.defaultValue
                activity.startActivityForResult(intent, 2611)
            }
        }
    }

    /**
     * Sets margins in px only when the view already has MarginLayoutParams; other or missing
     * params leave the view unchanged. requestLayout makes the new margins take effect.
     */
    @JvmStatic
    fun setMargins2(v: View, l: Int, t: Int, r: Int, b: Int) {
        v.layoutParams?.let {
            if (it is ViewGroup.MarginLayoutParams) {
                it.setMargins(l, t, r, b)
                v.requestLayout()
            }
        }
    }

    /**
     * Passes the selected-answer JSON through parseValue before parsing it, then scores it with
     * calcScore, which runs parseValue on the key JSON itself.
     */
    @JvmStatic
    fun calcScoreFromJson(
        optionCount: Int,
        parser: NativeStringParser,
        managedQuestionsJson: String,
        selectedAnswersJson: String
    ): Int {
        val selectedAnswers = QuestionAnswer.parseQuestionAnswerList(parser.parseValue(selectedAnswersJson))
        return calcScore(optionCount, parser, managedQuestionsJson, selectedAnswers)
    }

    /**
     * Sets the enabled state on every descendant, depth first; the container itself is left
     * unchanged.
     */
    @JvmStatic
    fun setEnabledRecursive(b: Boolean, container: ViewGroup) {
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i)
            child.isEnabled = b
            if (child is ViewGroup) setEnabledRecursive(b, child)
        }
    }

    /**
     * Only "virtual" and "duty" can be visible, each when its settings flag equals "1"; every
     * other type gives false.
     */
    @JvmStatic
    fun isVisibleType(type: String, settings: AppSettings): Boolean =
        when (type) {
            "combine" -> false
            "object" -> false
            "virtual" -> settings.amazingDiscountIconCode == "1"
            "duty" -> settings.ppMI6Icon == "1"
            else -> false
        }

    /**
     * Rounds by scaling, so (3.14159, 2) gives round(314.159) = 314, which is 3.14. The scale is
     * 10^digits converted to Int.
     */
    @JvmStatic
    fun roundTo(value: Double, digits: Int): Double {
        val scale = Math.pow(10.0, digits.toDouble()).toInt()
        return Math.round(value * scale) / scale.toDouble()
    }

    /**
     * Converts dp to px with the system density and truncates toward zero, so 10.dp() at density
     * 2.75 gives 27.
     */
    @JvmStatic
    fun Int.dp(): Int = (this * Resources.getSystem().getDisplayMetrics().density).toInt()

    /**
     * The thumb uses tint_color in dark mode and R.color.gray in light mode; the track always uses
     * R.color.sogray. MULTIPLY combines each color with the drawable's own pixels, so the result
     * depends on the drawable's base color.
     */
    @JvmStatic
    fun tintSwitch(context: Context, switchCompat: SwitchCompat, isDarkMode: Boolean, tint_color: String) {

        val thumbColor = if (isDarkMode) {
            parseColor(tint_color)
        } else {
            ContextCompat.getColor(context, R.color.gray)
        }

        val trackColor = ContextCompat.getColor(context, R.color.sogray)

        switchCompat.thumbDrawable.setColorFilter(thumbColor, PorterDuff.Mode.MULTIPLY)
        switchCompat.trackDrawable.setColorFilter(trackColor, PorterDuff.Mode.MULTIPLY)
    }

    /**
     * True for any non-empty content, including text that is only spaces.
     */
    @JvmStatic
    fun hasText(editText: EditText): Boolean {
        return editText.text.toString().isNotEmpty()
    }

    /**
     * String form of dp(); text that is not a digit string, such as "12px", counts as 0.
     */
    @JvmStatic
    fun String.dpFromString(): Int = (parseIntOrZero(this) * Resources.getSystem().getDisplayMetrics().density).toInt()

    /**
     * Reads a JVM system property as a Long. A missing property, or one blocked by a
     * SecurityException, gives defaultValue without a range check. Non-numeric text throws through
     * error, and values outside minValue to maxValue throw through check, both as
     * IllegalStateException.
     */
    @JvmStatic
    fun getLongProperty(key: String, defaultValue: Long, minValue: Long = 1, maxValue: Long = Long.MAX_VALUE): Long {
        val property = getSystemProperty(key) ?: return defaultValue
        val value = property.toLongOrNull()
            ?: error("System property '$key' has unrecognized value '$property'")
        check(value in minValue..maxValue) {
            "System property '$key' should be in range $minValue..$maxValue, but is '$value'"
        }
        return value
    }

    /**
     * The Int bounds are widened to Long for the check, so any property value that passes fits an
     * Int before toInt.
     */
    @JvmStatic
    fun getIntProperty(key: String, defaultValue: Int, minValue: Int = 1, maxValue: Int = Int.MAX_VALUE): Int =
        getLongProperty(key, defaultValue.toLong(), minValue.toLong(), maxValue.toLong()).toInt()

    @JvmStatic
    fun String.isNotEmpty(): Boolean = length != 0

    /**
     * Scales a size meant for a 360 dp-wide screen to the current width; widths above 520 dp count
     * at 80%. Base 100 gives 114 on a 411 dp screen and 133 on a 600 dp screen, since 480 × 100 /
     * 360 ≈ 133.
     */
    @JvmStatic
    fun responsiveSize(activity: AppCompatActivity, base: Int): Int {
        val metrics = activity.getResources().getDisplayMetrics()
        val density = metrics.density
        val widthPixels = metrics.widthPixels
        val widthDp = Math.round(widthPixels / density)
        val scaledDp = if (widthDp <= 520) widthDp else Math.round(widthDp * 0.80F)
        return Math.round((scaledDp * base / 360F)) // px
    }

    /**
     * Returns null when the property is absent or when a SecurityException blocks access.
     */
    @JvmStatic
    fun getSystemProperty(key: String): String? =
        try {
            System.getProperty(key)
        } catch (e: SecurityException) {
            null
        }

    /**
     * Works like animateScaleOut without the scaling: fromView fades to transparent and is hidden
     * at the end, while toView is shown at once.
     */
    @JvmStatic
    fun fadeOut(duration: Int, fromView: View, toView: View) {
        toView.visibility = View.VISIBLE
        fromView.visibility = View.VISIBLE

        try {
            val animation = AlphaAnimation(1.0f, 0.0f)
            animation.interpolator = AccelerateDecelerateInterpolator()
            animation.setDuration(duration.toLong())
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) { fromView.visibility = View.GONE }
                override fun onAnimationRepeat(animation: Animation) {}
            })
            fromView.startAnimation(animation)
        } catch (e: Exception) {
            toView.visibility = View.VISIBLE
            fromView.visibility = View.GONE
        }
    }

    /**
     * Serializes the products into a Gson tree through JsonTreeWriter and prints the tree
     * compactly. The TypeToken keeps the List<ProductInfo> element type, and the cast expects the
     * tree's root to be a JsonArray.
     */
    @JvmStatic
    fun toJson(customProducts: List<ProductInfo>): String {
        val gson = Gson()
        val type: Type = object : TypeToken<List<ProductInfo>>() {}.type
        val writer = JsonTreeWriter()
        gson.toJson(customProducts, type, writer)
        return (writer.get() as JsonArray).toString()
    }

    @JvmStatic
    fun isTypeOneOrTwo(type: Int): Boolean {
        return type == 1 || type == 2
    }

    /**
     * Turns an expected element count into a hash-map capacity. Negative counts pass through and
     * counts of 0 to 2 get +1. Larger counts are divided by 0.75 and increased by 1, so 12 gives
     * 17, and counts from 2^30 up give Int.MAX_VALUE.
     */
    @JvmStatic
    fun growCapacity(cap: Int): Int =
        when {
            cap < 0 -> cap
            cap < 3   -> cap + 1
            cap < (1 shl 30) -> (cap / 0.75f + 1.0f).toInt()
            else      -> Int.MAX_VALUE
        }

    /**
     * Sign-extends s to an Int, rotates that 32-bit value left by shift and keeps the low 16 bits.
     * With s = 1 and shift 9 the result is 512. High bits of s leave the 16-bit result instead of
     * wrapping into it, so s = 0x4000 with shift 9 gives 0.
     */
    @JvmStatic
    fun rotateRight16(s: Short, shift: Int): Short {
        val value = s.toInt()
        return ((value ushr (32 - shift)) or (value shl shift)).toShort()
    }

    /**
     * Maps Extended Arabic-Indic digits (U+06F0 to U+06F9) and Arabic-Indic digits (U+0660 to
     * U+0669) to ASCII by their offset from the start of the range, and leaves every other char
     * unchanged. This undoes toPersianDigits and toArabicDigits.
     */
    @JvmStatic
    fun String.toEnglishDigits(): String {
        val sb = StringBuilder(length)
        for (ch in this) {
            sb.append(
                when (ch) {
                    in '\u06F0'..'\u06F9' -> '0' + (ch - '\u06F0')
                    in '\u0660'..'\u0669' -> '0' + (ch - '\u0660')
                    else -> ch
                }
            )
        }
        return sb.toString()
    }

    /**
     * Always returns ASCII digits through toEnglishDigits, so "۱۲" becomes "12".
     */
    @JvmStatic
    fun forceLatinDigits(settings: AppSettings, s: String): String = s.toEnglishDigits()

    // members that callers name differently
    @JvmStatic fun dpToPx(value: Int): Int = value.dp()
    @JvmStatic fun getTextColor(context: Context, isDarkMode: Boolean, customColor: String, level: Int): Int = resolveTextColor(context, isDarkMode, customColor, level)
    @JvmStatic fun getThemedColor(settings: AppSettings, ctx: Context, isDark: Boolean, rawColorStr: String, level: Int): Int = resolveBackgroundColor(settings, ctx, isDark, rawColorStr, level)
    /**
     * This getThemedColor overload takes no AppSettings and resolves a text color, while the
     * overload above it resolves a background color.
     */
    @JvmStatic fun getThemedColor(context: Context, isDarkMode: Boolean, customColor: String, level: Int): Int = resolveTextColor(context, isDarkMode, customColor, level)
    @JvmStatic fun getBackgroundColor(settings: AppSettings, ctx: Context, isDark: Boolean, rawColorStr: String, level: Int): Int = resolveBackgroundColor(settings, ctx, isDark, rawColorStr, level)
    @JvmStatic fun resolveItemBackground(settings: AppSettings, ctx: Context, isDark: Boolean, rawColorStr: String, level: Int): Int = resolveBackgroundColor(settings, ctx, isDark, rawColorStr, level)
    @JvmStatic fun getFontByName(strings: StringResources, name: String): String = fontForName(strings, name)
    @JvmStatic fun getDeviceId(context: Context): String = getAndroidId(context)
    @JvmStatic fun normalizePhoneNumber(phone: String): String = normalizePhone(phone)
    @JvmStatic fun formatPrice(settings: AppSettings, num: Int): String = formatNumber(settings, num)
    @JvmStatic fun formatPrice(settings: AppSettings, numStr: String): String = formatNumberString(settings, numStr)
    @JvmStatic fun toInt(str: String): Int = parseIntOrZero(str)
    @JvmStatic fun getInt(str: String, defaultValue: Int): Int = parseIntOr(str, defaultValue)
    @JvmStatic fun findIcon(name: String): IconicsDrawable = iconFromName(name)
    @JvmStatic fun getIcon(name: String): IconicsDrawable = iconFromName(name)
    @JvmStatic fun getCurrencyIcon(code: String): Int = currencyIconRes(code)
    @JvmStatic fun formatDecimal(value: Double, digits: Int): Double = roundTo(value, digits)
    @JvmStatic fun dialogBackground(activity: AppCompatActivity, isDark: Boolean, settings: AppSettings): GradientDrawable = buildBackground(activity, isDark, settings)
    @JvmStatic fun getDialogBackground(activity: AppCompatActivity, isDark: Boolean, settings: AppSettings): GradientDrawable = buildBackground(activity, isDark, settings)
    @JvmStatic fun dialogThemeRes(dialogType: String, isDark: Boolean): Int = dialogStyleRes(dialogType, isDark)
    @JvmStatic fun getDialogTheme(dialogType: String, isDark: Boolean): Int = dialogStyleRes(dialogType, isDark)
    @JvmStatic fun setToolbarStyle(context: Context, settings: AppSettings, fontManager: FontManager, isDark: Boolean, iconView: IconicsImageView, titleView: TextView, container: LinearLayout) = bindIconRow(context, settings, fontManager, isDark, iconView, titleView, container)
    @JvmStatic fun applyIconSizeColor(context: Context, settings: AppSettings, fontManager: FontManager, isDark: Boolean, iconView: IconicsImageView, titleView: TextView, container: LinearLayout) = bindIconRow(context, settings, fontManager, isDark, iconView, titleView, container)
    @JvmStatic fun showStyledSnackbar(i: Int, settings: AppSettings, activity: AppCompatActivity, rootView: ViewGroup, message: String) = showThemedSnackbar(i, settings, activity, rootView, message)
    @JvmStatic fun calculateColumnCount(columnWidthDp: Int, context: Context): Int = calcGridColumns(columnWidthDp, context)
    /**
     * Does not recreate anything; it forwards to setResultIfChanged, which only sets RESULT_OK and
     * clears the flag.
     */
    @JvmStatic fun recreateActivityIfExpected(themePreferences: ThemePreferences, activity: AppCompatActivity) = setResultIfChanged(themePreferences, activity)
}
