package com.dradalin.chatsdk.repository.session
