package com.dradalin.chatsdk.chatmessages
