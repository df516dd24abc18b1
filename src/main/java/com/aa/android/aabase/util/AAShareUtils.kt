package com.aa.android.aabase.util

import android.content.Intent
import android.net.Uri
import android.telephony.PhoneNumberUtils
import com.aa.android.aabase.AALibUtils

class AAShareUtils {
    companion object {
        /**
         * Provide functionality to send an Email.
         * @param [to] The destination address of the Email.
         * @param [subject] The subject of the Email.
         * @param [body] The body content of the Email.
         */
        @JvmStatic
        fun sendEmail(
            to: String,
            subject: String,
            body: String
        ) {
            // FLAG_ACTIVITY_NEW_TASK below lets startActivity run from a context that is not an
            // Activity.
            val context = AALibUtils.get().context
            val intent = Intent(Intent.ACTION_SENDTO)
                .apply {
                // A mailto: data URI with ACTION_SENDTO limits the handlers to email apps. The
                // recipient goes in EXTRA_EMAIL as an array.
                data = Uri.parse("mailto:")
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
                putExtra(Intent.EXTRA_SUBJECT, subject)
                putExtra(Intent.EXTRA_TEXT, body)
            }
            // No handler check is made here, so with no email app installed startActivity throws
            // ActivityNotFoundException.
            context.startActivity(intent)
        }

        /**
         * Send a message via a messaging application on the device.
         * @param [message] the string to send.
         * @return true if a messaging app was started, false if no messaging app could handle
         * the request.
         */
        @JvmStatic
        fun sendMessage(
            message: String
            ): Boolean {

            val context = AALibUtils.get().context
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    data = Uri.parse("smsto:")
                    // Messaging apps read "sms_body" as the prefilled text for an smsto: intent.
                    putExtra("sms_body", message)
                }
            // Checking for a handler first lets the method return false instead of throwing.
            if(intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
                return true
            }
            return false
        }

        /**
         * Provide functionality to send an Email.
         * @param [to] The destination address of the Email.
         * @param [subject] The subject of the Email.
         * @param [body] The body content of the Email.
         */
        @JvmStatic
        fun sendEmail(
            to: String,
            subject: String,
            body: String,
            images: List<Uri>
        ) {
            val context = AALibUtils.get().context
            val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                // ACTION_SEND_MULTIPLE resolves by MIME type rather than by a mailto: URI, so any
                // app that accepts text/html may be offered.
                type = "text/html"
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
                putExtra(Intent.EXTRA_SUBJECT, subject)
                putExtra(Intent.EXTRA_TEXT, body)
                // putParcelableArrayListExtra requires an ArrayList, so the list is copied into
                // one. An empty list still starts the chooser.
                putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(images))
            }
            context.startActivity(intent)

        }

        /**
         * Retrieve an Intent to dial a phone number.
         *
         * @param [number] String representing the phone number. Must be a valid global phone
         * number.
         * @return An [Intent] for dialing the given phone number, null if the phone number could
         * not be parsed.
         * @see [AAShareUtils.canDialNumber]
         * @see PhoneNumberUtils.isGlobalPhoneNumber
         */
        private fun getDialIntent(
            number: String
            ): Intent? {
            // Spaces, dashes and parentheses are removed so that formatted numbers can pass the
            // global-number check.
            val phoneNumber =
                PhoneNumberUtils.stripSeparators(number)
            if (PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber)) {
                val uri = Uri.parse("tel:$phoneNumber")
                if (uri != null) {
                    return Intent(Intent.ACTION_DIAL, uri)
                }
            }
            return null
        }

        /**
         * Determine if the phone number can be dialed by this device.
         *
         * @param [number] String representing the phone number.
         *
         * @return true if the phone number can be dialed.
         */
        @JvmStatic
        fun canDialNumber(
            number: String
        ): Boolean {
            val context =
                AALibUtils.get().context
            // An unparseable number and a device with no dialer both give false.
            val dialIntent = getDialIntent(number)
            if (dialIntent == null || dialIntent.resolveActivity(
                    context.packageManager
                ) == null
            ) {
                return false
            }
            return true
        }

        /**
         * Dial the given phone number.
         *
         * @param [number] String representing the phone number.
         *
         * @return True if the phone number can be dialed.
         */
        @JvmStatic
        fun dialNumber(
            number: String
        ): Boolean {

            val context = AALibUtils.get().context
            val dialIntent = getDialIntent(number)
            // The flag is only added when an intent was built. It lets a non-Activity context
            // start the dialer.
            dialIntent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (dialIntent != null && dialIntent.resolveActivity(
                    context.packageManager
                ) != null
            ) {
                context.startActivity(dialIntent)
                return true
            }
            return false
        }
    }
}
