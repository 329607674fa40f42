// Stand-in for the Visilabs Android SDK (com.visilabs.android / com.visilabs.story), which no registry here serves: only the members this app calls.
package com.visilabs.android;

import androidx.databinding.MergedDataBinderMapper;

/**
 * The data binding mapper for the library's layouts. The stand-in has no layouts, so it is a
 * merged mapper with no mappers added: it maps no layout and no binding id.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
