/*
 * Links a ViewPager2 to a TabLayout, optionally first giving the pager an adapter that serves the
 * given fragments.
 */
package com.pelbedex.transportOwner.utils

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * 标签页：host的子页面fragments放入mViewPager，tabLayout显示titles
 *
 * @param isAdapter 是否为mViewPager设置页面适配器
 */
fun setupViewPager(
    host: Fragment,
    fragments: List<Fragment>,
    titles: List<String>,
    tabLayout: TabLayout,
    mViewPager: ViewPager2,
    isAdapter: Boolean
) {
    if (isAdapter) {
        mViewPager.adapter = object : FragmentStateAdapter(host) {
            // Returns the fragment instances from the list rather than creating new ones.
            override fun createFragment(position: Int): Fragment = fragments[position]

            override fun getItemCount(): Int = fragments.size
        }
    }
    // titles needs an entry for every page position, since each tab reads its text from titles by
    // index.
    TabLayoutMediator(tabLayout, mViewPager) { tab, position -> tab.text = titles[position] }.attach()
}
