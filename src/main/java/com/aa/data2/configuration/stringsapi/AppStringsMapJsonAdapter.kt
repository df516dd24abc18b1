package com.aa.data2.configuration.strings
