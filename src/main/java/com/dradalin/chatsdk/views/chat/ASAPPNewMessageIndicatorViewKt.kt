package com.dradalin.chatsdk.views.chat
