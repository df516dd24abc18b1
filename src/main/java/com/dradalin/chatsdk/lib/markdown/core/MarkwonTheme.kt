package com.dradalin.chatsdk.lib.markdown.core

/**
 * The look of rendered markdown. Nothing of it is configurable yet; the visitors use their
 * defaults.
 */
internal class MarkwonTheme
