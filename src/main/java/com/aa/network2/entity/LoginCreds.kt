package com.aa.network2.entity

import com.squareup.moshi.JsonClass

/*
{
  "username":"someone",
  "lastname":"one",
  "password":"foo",
  "kmli": true
}
 */
@JsonClass(generateAdapter = true)
data class LoginCreds(var username: String, var lastname: String, var password: String, val kmli: Boolean, var accessToken: String, var refreshToken: String)
