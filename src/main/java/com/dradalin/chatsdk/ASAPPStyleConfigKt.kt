package com.dradalin.chatsdk
