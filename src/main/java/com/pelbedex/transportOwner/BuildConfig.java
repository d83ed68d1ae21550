package com.pelbedex.transportOwner;

public final class BuildConfig {
}
