package com.branelor.auth.provider;

/**
 * The mapper of this module: no layout of the app is known to come from it, so it is the shared
 * empty mapper, which only forwards to the baseAdapters mapper.
 */
public class DataBinderMapperImpl extends com.branelor.core.DataBinderMapperImpl {
}
