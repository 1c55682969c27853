// Stand-in for the maker's mobile framework (com.iflytek.mobileXCorebusiness): the base of the
// apps' Application class.
package com.iflytek.mobileXCorebusiness.base.application;

import android.app.Application;

public class BaseBusApplication extends Application {
}
