package com.aa.android.webservices.seats;
