package com.dradalin.chatsdk.views
