package com.aa.android.authentication

import com.aa.android.model.user.AAUser
import com.aa.android.model.user.User
import com.aa.cache2.CacheProvider
import com.aa.cache2.CacheResponse
import com.aa.cache2.scope.ApplicationScope
import com.aa.data2.entity.loyalty.Profile
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The signed-in user of the app. The user is kept in memory and stored forever in the application
 * scope of [cacheProvider], so it survives a restart until it is cleared (set to null).
 */
object UserManager {

    private const val KEY_CURRENT_USER = "userManagerCurrentUser"

    /**
     * Set by the application before [migrateCurrentUser] and before any user is read or written.
     */
    lateinit var cacheProvider: CacheProvider

    @Volatile
    private var loaded = false

    @Volatile
    private var user: User? = null

    var currentUser: User?
        @JvmName("currentUserValue")
        get() {
            if (!loaded) {
                load()
            }
            return user
        }
        @JvmName("assignCurrentUser")
        set(value) {
            setCurrentUser(value)
        }

    @get:JvmName("loggedIn")
    val isLoggedIn: Boolean
        get() = currentUser != null

    @get:JvmName("aaNumberValue")
    val aaNumber: String?
        get() = currentUser?.aaNumber

    /** The same as [isLoggedIn], for callers that use the function form. */
    @JvmStatic
    fun isLoggedIn(): Boolean = isLoggedIn

    /** The same as [currentUser], for callers that use the function form. */
    @JvmStatic
    fun getCurrentUser(): User? = currentUser

    /** The same as [aaNumber], for callers that use the function form. */
    @JvmStatic
    fun getAaNumber(): String? = aaNumber

    /**
     * Stores [newUser] as the signed-in user; null signs the user out and removes the stored copy.
     * The older user record (AAUser) is made again from it when next read.
     */
    @Synchronized
    fun setCurrentUser(newUser: User?) {
        user = newUser
        loaded = true
        AAUser.setCurrentUser(null)
        if (newUser == null) {
            cacheProvider.remove(KEY_CURRENT_USER, ApplicationScope)
        } else {
            cacheProvider.putForever(KEY_CURRENT_USER, newUser, ApplicationScope)
        }
    }

    /**
     * Replaces [oldUser] by [newUser] when [newUser] is the same member, or when nobody is signed in.
     * A different member signed in meanwhile stays the current user.
     */
    @Synchronized
    fun updateCurrentUser(oldUser: User?, newUser: User) {
        val current = currentUser
        if (current == null || current.aaNumber == newUser.aaNumber || current == oldUser) {
            setCurrentUser(newUser)
        }
    }

    /**
     * Takes the account type of the member's [profile] into the stored user.
     */
    fun updateCurrentUser(user: User, profile: Profile) {
        updateCurrentUser(user, user, profile)
    }

    /**
     * As [updateCurrentUser], with the account type of [profile] merged into [newUser].
     */
    fun updateCurrentUser(oldUser: User?, newUser: User, profile: Profile) {
        updateCurrentUser(oldUser, newUser.copy(accountTypeIsBusinessExtra = profile.isBusinessAccount))
    }

    /**
     * Reads the user stored by an earlier run into memory, and tells analytics whether a member is
     * signed in.
     */
    fun migrateCurrentUser(firebaseAnalytics: FirebaseAnalytics) {
        load()
        firebaseAnalytics.setUserProperty("logged_in", isLoggedIn.toString())
    }

    @Synchronized
    private fun load() {
        if (loaded) return
        val response = cacheProvider.get(KEY_CURRENT_USER, ApplicationScope, User::class.java)
        user = (response as? CacheResponse.Success<*>)?.value as? User
        loaded = true
    }
}
