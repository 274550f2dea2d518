/*
 * Supplies a ViewPager with fragments and tab titles kept in two parallel lists. Fragments and
 * titles are added separately, and getCount counts only fragments. A title must therefore be added
 * for every fragment, in the same order, or getPageTitle fails with an index error.
 */
package cn.caltelio.mas.component.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *  自定义的viewpager适配器
 *
 */
public class FragmentTitleAdapter extends FragmentPagerAdapter{

    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    public FragmentTitleAdapter(FragmentManager fm){
        super(fm);
    }

    public void addFragment(Fragment fragment){
        fragments.add(fragment);
    }
    public void addTitle(String title){
        titles.add(title);
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int index)
    {
        return fragments.get(index);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title at a position pairs with the fragment added at the same index.
        return titles.get(position);
    }

}
