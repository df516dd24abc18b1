package com.aa.android.authentication

import com.aa.authentication2.TokensHandler
import com.aa.authentication2.TokensManager

/**
 * The sign-in tokens as the web views read them: those of the app's [TokensManager].
 */
class WebviewTokensHandler(tokensManager: TokensManager) : TokensHandler by tokensManager
