/*
 * Reads and writes an Account as a JSON object holding a single required key, myAccount, whose
 * value is handled by the MyAccount adapter obtained from Moshi. Other keys are skipped, and a
 * null or absent myAccount raises an error instead of producing an Account.
 */
package com.aa.data2.entity.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountJsonAdapter(moshi: Moshi) : JsonAdapter<Account>() {
    private val options: JsonReader.Options = JsonReader.Options.of("myAccount")
    private val myAccountAdapter: JsonAdapter<MyAccount> =
        moshi.adapter(MyAccount::class.java, emptySet(), "myAccount")

    /**
     * The capacity 29 matches the result exactly: 21 characters for "GeneratedJsonAdapter(", 7 for
     * "Account" and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(29) {
            append("GeneratedJsonAdapter(").append("Account")
            append(')')
        }

    override fun fromJson(reader: JsonReader): Account {
        reader.beginObject()
        var myAccount: MyAccount? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> myAccount = myAccountAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("myAccount", "myAccount", reader)
                -1 -> {
                    // Unknown keys are consumed together with their values so that nesting in
                    // those values cannot desynchronise the reader.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Util.missingProperty is thrown only when the myAccount key never appeared, because a
        // null value was already rejected inside the loop.
        return Account(
            myAccount ?: throw Util.missingProperty("myAccount", "myAccount", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Account?) {
        // Null values cannot be written by this adapter; callers that need JSON null must wrap it
        // with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("myAccount")
        myAccountAdapter.toJson(writer, value_.myAccount)
        writer.endObject()
    }
}
