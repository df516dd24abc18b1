package com.aa.android.aabase.util

import android.content.Context
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.util.Patterns
import android.widget.TextView
import com.aa.android.aabase.Objects
import com.aa.android.aabase.R
import org.joda.time.format.PeriodFormatter
import org.joda.time.format.PeriodFormatterBuilder
import org.json.JSONObject
import org.xml.sax.XMLReader
import java.io.UnsupportedEncodingException
import java.math.BigDecimal
import java.net.URI
import java.net.URISyntaxException
import java.net.URL
import java.net.URLDecoder
import java.net.URLEncoder
import java.text.NumberFormat
import java.util.Locale
import java.util.UUID

class AATextUtils {

    /**
     * Covers the deprecated Html.fromHtml, Resources.getColor and BigDecimal.ROUND_HALF_DOWN calls
     * below.
     */
    @Suppress("DEPRECATION")
    companion object {

        /**
         * Returns the string given.  If the string is null, empty, "null", or just whitespace,
         * then "--" is returned.  Otherwise, the string is returned.
         */
        @JvmStatic
        fun alt(emptyString: String?): String {
            // The predicate it <= ' ' also removes control characters, so a string of only tabs or
            // newlines gives "--".
            return if (Objects.isNullOrEmpty(emptyString) || "null" == emptyString
                || emptyString!!.trim { it <= ' ' }.isEmpty()
            ) "--" else emptyString
        }

        @JvmStatic
        fun capitalizeWords(s: String?, decapitalize: Boolean): String? {
            if (s == null) {
                return null
            }
            if (s.isEmpty()) {
                return s
            }
            val trimmed = s.trim { it <= ' ' }
            // Trimming first keeps split from producing a leading empty token, so tokens[ii][0]
            // always has a character. A blank string becomes "" after the trailing empty token is
            // dropped. Runs of whitespace collapse to one space: "jOHN  smith" with decapitalize
            // gives "John Smith".
            val tokens = trimmed.split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val sb = StringBuilder()
            for (ii in tokens.indices) {
                if (ii != 0) {
                    sb.append(' ')
                }
                sb.append(tokens[ii][0].uppercaseChar())
                var tail = tokens[ii].substring(1)
                if (decapitalize) {
                    tail = tail.lowercase(Locale.getDefault())
                }
                sb.append(tail)
            }
            return sb.toString()
        }

        @JvmStatic
        val currencyFormatTwoDigits: NumberFormat
            get() {
                // A new instance is built on every read, so a caller changing it never affects
                // other callers.
                val format = NumberFormat.getCurrencyInstance(Locale.US)
                format.minimumFractionDigits = 2
                return format
            }

        @JvmStatic
        fun getHtmlMsgParsed(msg: String): Spanned {
            return Html.fromHtml(msg, null, object : Html.TagHandler {
                var parent: String? = null
                var first = true
                // Called for both the opening and the closing tag. The first flag alternates, so
                // an li start gets the bullet and its end gets the newline; this relies on li tags
                // opening and closing in turn rather than on the opening argument.
                override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
                    if ("ul" == tag) {
                        // parent is never reset, so li tags appearing anywhere after the first ul
                        // are bulleted.
                        parent = "ul"
                    }
                    if ("li" == tag && "ul" == parent) {
                        if (first) {
                            output.append("   \u2022  ")
                            first = false
                        } else {
                            first = true
                            output.append("\n")
                        }
                    }
                }
            })
        }

        @JvmStatic
        val periodFormatter: PeriodFormatter
            get() = PeriodFormatterBuilder().appendHours().appendSuffix("h").appendSeparator(" ").appendMinutes()
                .appendSuffix("m").toFormatter()

        /**
         * Returns [two] if it equals [one] once its spaces are removed, or if it contains [one].
         * Otherwise, or if [two] is null, [one] is returned.
         */
        @JvmStatic
        fun getStringWithSpaces(one: String, two: String?): String {
            if (two == null) {
                return one
            }
            val twoNoSpace = two.replace(" ", "")
            // Example: one "AA100" and two "AA 100" returns "AA 100".
            if (one == twoNoSpace) {
                return two
            }
            return if (two.contains(one)) two else one
        }

        /**
         * If a string can be found within another string then those strings are equal.
         * If the strings are equal, ignoring case, spaces, apostrophes and dashes, then the strings are equal.
         *
         * @param s1 string to compare
         * @param s2 string to compare
         */
        @JvmStatic
        fun isEqualIgnoringSpaceNoCase(s1: String?, s2: String?): Boolean {
            if (s1 != null && s2 != null) {
                val s1l = s1.lowercase(Locale.getDefault())
                val s2l = s2.lowercase(Locale.getDefault())
                if (s1l == s2l) return true
                // compare again without spaces, apostrophes or dashes
                val s1s = s1l.replace("[ '-]".toRegex(), "")
                val s2s = s2l.replace("[ '-]".toRegex(), "")
                if (s1s == s2s) return true
                // the longer string should contain the shorter one
                return if (s1l.length < s2l.length) {
                    // the longer is in s2
                    s2l.contains(s1l)
                } else {
                    // the longer is in s1
                    s1l.contains(s2l)
                }
            }
            // Both null gives true; exactly one null gives false.
            return s1 === s2
        }


        /**
         * <p>
         * Replaces http with https in the given url if http is found, otherwise
         * simply returns the url. An empty url returns null.
         * </p>
         */
        @JvmStatic
        fun makeHttpsUrl(input: String?): String? {
            if (input != null && input.isEmpty()) return null
            var url = input
            url = input?.replaceFirst("http://".toRegex(), "https://")
            return url
        }

        /**
         * <p>
         * Replaces all but the last visLength characters of the given string with maskChar.
         * Returns an empty string if the original is null, empty or contains "null".
         * </p>
         * @param original The unmasked sting to be mask
         * @param visLength How many characters should be visible at the end
         * @param maskChar The character used for the masked part
         */
        @JvmStatic
        fun makeMask(original: String?, visLength: Int, maskChar: Char): String {
            // contains("null") matches anywhere, so a value such as "nullable" also yields "".
            return if (original == null || original.isEmpty() || original.contains("null")) {
                ""
            } else {
                // Example: "123456789" with visLength 4 masks 5 characters and shows the rest,
                // giving "*****6789". When the string is no longer than visLength, every character
                // is masked ("1234" gives "****").
                val validLength = if (original.length <= visLength) original.length else original.length - visLength

                val maskedString = StringBuilder(original.length)

                // Add mask chars
                for (i in 0 until validLength) {
                    maskedString.append(maskChar)
                }

                // Add visible characters to end
                val maxVisLength =
                    if (validLength + visLength <= original.length) validLength + visLength else original.length
                for (i in validLength until maxVisLength) {
                    maskedString.append(original[i])
                }

                maskedString.toString()
            }
        }

        /**
         * <p>
         * Formats the given number for a nospace US format code (e.g. "1,234")
         * eg. To format 1234 int will return "1,234"
         * </p>
         */
        @JvmStatic
        fun toNumberFormat(value: Int): String {
            return NumberFormat.getNumberInstance(Locale.US).format(value)
        }

        /**
         * <p>
         * Formats the given number for a nospace US format code (e.g. "1,234")
         * eg. To format 1234.00 gets "1,234"
         * </p>
         * @param number value to format
         * @param scale number of digits to scale the value to prior to formating.
         */
        @JvmStatic
        fun toNumberFormat(number: BigDecimal, scale: Int): String {
            // Example: 1234.565 at scale 2 rounds half down to 1234.56 and prints "1,234.56". The
            // number format shows at most three fraction digits by default.
            val newValue: BigDecimal = number.setScale(scale, BigDecimal.ROUND_HALF_DOWN)
            return NumberFormat.getNumberInstance(Locale.US).format(newValue)
        }

        /**
         * <p>
         * Formats the given number for a nospace US format code (e.g. "1,234") and ensures decimalCount number
         * of decimal places.
         * eg. To format 1234.00000 to a decimalCount of 2 gets "1,234.00" and from 1234 gets "1,234.00"
         * </p>
         * @param number value to format
         * @param decimalCount number of decimal places to show.
         * @return formatted string
         */
        @JvmStatic
        fun toNumberFormatWithDecimals(number: BigDecimal, decimalCount: Int): String {
            val textFormater: NumberFormat = NumberFormat.getNumberInstance(Locale.US)
            textFormater.maximumFractionDigits = decimalCount
            textFormater.minimumFractionDigits = decimalCount
            return textFormater.format(number)
        }

        /**
         * <p>
         * Converts the set of user provided bag tags to a human readable string.
         * Returns empty string if no tags so caller does not have to worry about nulls
         * </p>
         */
        @JvmStatic
        fun createBagTagString(bagTags: Set<String>): String {
            var tagTokens = ""
            for (tag in bagTags) {
                if (tagTokens.isNotEmpty()) {
                    tagTokens += '-'
                }
                // Tags are joined in the set's iteration order: {"A1", "B2"} may give "A1-B2". An
                // empty set gives "".
                tagTokens += tag
            }
            return tagTokens
        }

        /**
         * <p>
         * Formats the given number with grouping separators eg. To format 1234 gets "1,234"
         * </p>
         */
        @JvmStatic
        fun commaString(num: Int): String =
            String.format(Locale.US, "%,d", num)

        /**
         * <p>
         * Formats the given number for a nospace US format code eg. To format "1234" gets "1,234"
         * </p>
         * @throws NumberFormatException
         */
        @JvmStatic
        fun commaString(num: String): String = commaString(num.toInt())

        /**
         * Combines the given names, trimmed, with a blank space between them
         */
        @JvmStatic
        fun buildFullName(first: String?, last: String?): String {
            val fullName = StringBuilder()
            fullName.append(Objects.nullToEmpty(first).trim { it <= ' ' }).append(' ')
                .append(Objects.nullToEmpty(last).trim { it <= ' ' })
            return fullName.toString()
        }

        /**
         * Combines the given names with a blank space between them or returns a default
         */
        @JvmStatic
        fun buildFullName(first: String?, last: String?, passengerNumber: Int): String {
            val passenger = buildFullName(first, last)

            // The join always inserts a space, so two blank names give " " (length 1) and the
            // default is used. A single name keeps the trailing or leading space.
            return if (passenger.length <= 1)
                "Passenger $passengerNumber"
            else
                passenger
        }

        /**
         * Removed any whitespace and returns the string
         */
        @JvmStatic
        fun removeWhitespace(string: String): String =
            string.trim { it <= ' ' }.replace("\\s+".toRegex(), "")

        /**
         * Given a URL returns a map of query key value param pairs.
         * @throws UnsupportedEncodingException
         */
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun splitQuery(url: URL): Map<String, String> {
            val query_pairs: MutableMap<String, String> = linkedMapOf()
            // The url must carry a query, and each pair must contain '='; a pair without one makes
            // substring throw.
            val query: String = url.query
            val pairs = query.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (pair in pairs) {
                val idx: Int = pair.indexOf("=")
                // Splitting at the first '=' keeps any later '=' in the value. A repeated key
                // keeps its last value, in first-seen key order.
                query_pairs[URLDecoder.decode(pair.substring(0, idx), "UTF-8")] = URLDecoder.decode(pair.substring(idx + 1), "UTF-8")
            }
            return query_pairs
        }

        /**
         * Given a URI and a key value pair, this will add a name value param pair to the query string of the URI.  This is thread safe
         * and does not update the URI passed in. The new URI object is returned.  If the key already exists, the value is updated with the
         * new value.
         * @param uri URI string to add the key and value to.
         * @param param Key for the param pair.
         * @param value value for the param pair.
         * @return new URI which was updated with the given key and value.
         * @throws URISyntaxException the given URI contains an invalid syntax.
         */
        @JvmStatic
        @Throws(URISyntaxException::class)
        fun appendURLQueryParam(uri: String, param: String, value: String): URI {
            val oldUri = URI(uri)
            var newQuery = oldUri.query
            var appendedParam = ""
            if (newQuery != null) {
                val paramRegex = "(^|&)${Regex.escape(param)}=[^&]*".toRegex()
                if (paramRegex.containsMatchIn(newQuery)) {
                    newQuery = newQuery.replace(paramRegex) { it.groupValues[1] + "$param=$value" }
                } else {
                    try {
                        // The value is URL-encoded here. If UTF-8 is not supported the parameter
                        // is left out and the query stays unchanged.
                        appendedParam = "&$param=" + URLEncoder.encode(value, "UTF-8")
                    } catch (e: UnsupportedEncodingException) {
                        DebugLog.e("AATextUtils", "encoding not supported", e)
                    }
                }
            } else {
                newQuery = "$param=$value"
            }
            // A new URI is built, so the caller's string is never modified.
            val newUri = URI(oldUri.scheme, oldUri.authority, oldUri.path, newQuery, null)
            val fragment = if (oldUri.rawFragment != null) "#" + oldUri.rawFragment else ""
            return URI(newUri.toString() + appendedParam + fragment)
        }

        /**
         * <p>Given a message of the format "SEA, 3463;Delayed;Gate Departure: 3:00 P.M." where
         * the airport is listed first and subsequent messages are listed afterwards, each delimited by a ;,
         * this method will parse the message and return the airport identifier string and add the
         * messages to the given list in the order found.</p>
         * @param message Message string in the format specified.
         * @param msgList list to add the messages to.
         * @return The detected airport identifier found in the given string
         */
        @JvmStatic
        fun parseInfoMessages(message: String?, msgList: MutableList<String>): String {
            var i: Int
            var endIndex = 0
            if (message == null) return ""
            else {
                var firstIndex = message.indexOf(',', endIndex)
                // Without a comma there is no airport id, so "" is returned and msgList is left
                // untouched.
                if (firstIndex < 0) return ""
                val id = message.substring(endIndex, firstIndex)
                endIndex = message.indexOf(';', firstIndex)
                // endIndex is searched from the comma onwards, so it is positive exactly when a
                // ';' was found.
                i = if (endIndex > 0) 1 else 0
                // The loop flag i doubles as the scan position; it is set to zero once no further
                // ';' exists, which ends the loop. For "SEA, 3463;Delayed;X" the id is "SEA" and
                // "3463", "Delayed" then "X" are added.
                while (i != 0) {
                    val msg = message.substring(firstIndex + 1, endIndex)
                    msgList.add(msg.trim { it <= ' ' })
                    i = endIndex + 1
                    // Stops when the ';' just consumed is the last character of the string.
                    if (i >= message.length) break
                    val nextIndex = message.indexOf(';', i)
                    if (nextIndex < 0) {
                        msgList.add(message.substring(i).trim { it <= ' ' })
                        i = 0
                    }
                    firstIndex = endIndex
                    endIndex = nextIndex
                }
                return  id
            }
        }

        @JvmStatic
        fun createHyperLink(context: Context, resId: Int, textView: TextView, startIndex: Int, endIndex: Int, url: String) {
            val blueColor: Int = context.resources.getColor(R.color.light_blue_text_color)
            val colorSpan: ForegroundColorSpan = ForegroundColorSpan(blueColor)
            val ss = SpannableString(context.resources.getString(resId))
            // startIndex and endIndex must lie within the resource string, or setSpan throws.
            ss.setSpan(URLSpan(url), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ss.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.text = ss
            // Without LinkMovementMethod the URLSpan does not respond to taps.
            textView.movementMethod = LinkMovementMethod.getInstance()
        }

        /**
         * Returns the value stored under key, or defaultValue when that value is null.
         */
        @JvmStatic
        @JvmOverloads
        fun optString(json: JSONObject, key: String, defaultValue: String? = ""): String? {
            val string = json.optString(key, defaultValue)
            return if (!Objects.isNull(string)) string else defaultValue
        }

        @JvmStatic
        @JvmOverloads
        fun toString(collection: Collection<*>?, delimiter: String = ","): String {
            if (collection == null) {
                // A null collection gives the text "null"; an empty one gives "".
                return "null"
            }
            val sb = StringBuilder()
            val itr: Iterator<*> = collection.iterator()
            var sep = ""
            while (itr.hasNext()) {
                val elem = itr.next()
                sb.append(sep).append(elem)
                sep = delimiter
            }
            return sb.toString()
        }

        @JvmStatic
        fun isEmailValid(emailAddress: String): Boolean {
            return if (TextUtils.isEmpty(emailAddress)) {
                false
            } else Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches()
        }

        @JvmStatic
        fun nameCapitalize(s: String?): String? = capitalizeWords(s, true)

        /**
         * Generates a condensed UUID: the part of a random UUID before its first dash, in upper case.
         */
        @JvmStatic
        fun generateCondensedUuid(): String {
            val uuid = UUID.randomUUID().toString()
            val ind = uuid.indexOf("-")
            // Only the first group of the UUID is kept, 8 hex characters. Locale.US keeps the
            // upper-casing independent of the device locale.
            val condensedUuid = uuid.substring(0, ind)
            return condensedUuid.uppercase(Locale.US)
        }

    }

}
