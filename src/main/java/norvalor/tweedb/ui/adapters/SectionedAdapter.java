/*
 * Flattens a sorted map of section headers to row arrays into one list for a ListView, with each
 * header followed by its rows. addSections and clearSections change the map, then call rebuild,
 * which refills items, headers and the two position/section maps before notifyDataSetChanged. A
 * header is told apart from a row by comparing the item's exact runtime class with the header
 * class. That class is resolved once in the constructor from the concrete subclass's type
 * arguments through reflection.
 */
package norvalor.tweedb.ui.adapters;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Adapter listing rows grouped under sorted section headers
 *
 * @param <H> header type
 * @param <R> row type
 */
@SuppressWarnings("unchecked")
public abstract class SectionedAdapter<H extends Comparable<H>, R> extends BaseAdapter implements SectionIndexer {

    /**
     * A TreeMap, so rebuild lays sections out in the headers' natural order. A null or empty array
     * gives a header with no rows.
     */
    protected final SortedMap<H, R[]> sections = new TreeMap<H, R[]>();

    /**
     * positionToSection maps every flat position, header or row, to its section index.
     * sectionToPosition maps each section index to its header's position. Only rebuild refills
     * them.
     */
    protected SparseIntArray positionToSection = new SparseIntArray();
    protected SparseIntArray sectionToPosition = new SparseIntArray();

    /**
     * headers holds the section keys in sorted order. items is the flat list of headers and rows
     * that positions index into.
     */
    protected LinkedList<H> headers = new LinkedList<H>();
    protected LinkedList<Object> items = new LinkedList<Object>();

    /**
     * isHeader compares each item's exact class with this, so rows must never be of this class.
     */
    private Class headerClass;

    /**
     * The subclass must bind H to a concrete type; if H is still a type variable, rawClassOf gives
     * null here.
     */
    public SectionedAdapter() {
        List<Class<?>> typeArgs = resolveTypeArguments(SectionedAdapter.class, getClass());
        headerClass = typeArgs.get(0);
    }

    /**
     * Returns the erasure of a Class, ParameterizedType or GenericArrayType. For a generic array
     * it creates a zero-length array to get the array class, e.g. List<String>[] gives
     * List[].class. Other Types, such as type variables or wildcards, give null.
     */
    public static Class<?> rawClassOf(Type type) {
        Class result = null;
        if (type instanceof Class) {
            result = (Class) type;
        } else if (type instanceof ParameterizedType) {
            result = rawClassOf(((ParameterizedType) type).getRawType());
        } else if (type instanceof GenericArrayType) {
            Type componentType = ((GenericArrayType) type).getGenericComponentType();
            Class componentClass = rawClassOf(componentType);
            if (componentClass != null) {
                result = Array.newInstance(componentClass, 0).getClass();
            }
        }
        return result;
    }

    /**
     * Walks superclasses from sub up to sup, recording each parameterized supertype's actual
     * arguments against its class's type variables. It then maps sup's type parameters through
     * that table to raw classes.
     */
    public static <T> List<Class<?>> resolveTypeArguments(Class<T> sup, Class<? extends T> sub) {
        Map<TypeVariable, Type> resolvedTypes = new HashMap<TypeVariable, Type>();
        Type t = sub;
        Class<?> c = rawClassOf(t);
        // Example for class A extends PinnedSectionAdapter<String, Row>: t goes A, then
        // PinnedSectionAdapter<String, Row> (records its H to String and R to Row), then
        // SectionedAdapter<H, R>. That last step records SectionedAdapter's H and R against
        // PinnedSectionAdapter's, and the loop stops because c is now sup.
        while (!c.equals(sup)) {
            if (t instanceof Class) {
                t = ((Class<?>) t).getGenericSuperclass();
            } else {
                ParameterizedType genericType = (ParameterizedType) t;
                Class<?> rawType = (Class<?>) genericType.getRawType();
                Type[] actualTypeArguments = genericType.getActualTypeArguments();
                TypeVariable[] typeParameters = rawType.getTypeParameters();
                for (int i = 0; i < actualTypeArguments.length; i++) {
                    resolvedTypes.put(typeParameters[i], actualTypeArguments[i]);
                }
                // When the parameterized type is sup itself, t stays on it so its actual arguments
                // are read below.
                if (!rawType.equals(sup)) {
                    t = rawType.getGenericSuperclass();
                }
            }
            c = rawClassOf(t);
        }
        Type[] actualTypeArguments;
        if (t instanceof Class) {
            actualTypeArguments = ((Class<?>) t).getTypeParameters();
        } else {
            actualTypeArguments = ((ParameterizedType) t).getActualTypeArguments();
        }
        List<Class<?>> typeArgumentsAsClasses = new ArrayList<Class<?>>();
        for (Type baseType : actualTypeArguments) {
            // Follows variable-to-variable chains, so SectionedAdapter's H resolves through
            // PinnedSectionAdapter's H to String.
            while (resolvedTypes.containsKey(baseType)) {
                baseType = resolvedTypes.get(baseType);
            }
            typeArgumentsAsClasses.add(rawClassOf(baseType));
        }
        return typeArgumentsAsClasses;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        Object item = getItem(position);
        return item != null ? item.hashCode() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View resultView;
        // For rows getSectionIndex is negative, and it is negated again for getRowView. Headers
        // and rows therefore both receive the non-negative section number.
        int section = getSectionIndex(position);
        Object item = getItem(position);

        if (isHeader(position)) {
            resultView = getHeaderView((H) item, section, position, convertView, parent);
        } else {
            resultView = getRowView((R) item, -section, position, convertView, parent);
        }

        if (resultView == null) {
            throw new RuntimeException("getRowView / getHeaderView should return a View and cannot be null.");
        }

        return resultView;
    }

    /**
     * Headers cannot be clicked or selected.
     */
    @Override
    public boolean isEnabled(int position) {
        return !isHeader(position);
    }

    /**
     * Throws for an out-of-range position, because LinkedList.get does.
     */
    public boolean isHeader(int position) {
        return getItem(position).getClass().equals(headerClass);
    }

    /**
     * Type 0 is headers and 1 is rows; PinnedSectionAdapter pins type 0, and getViewTypeCount must
     * stay 2 to cover both.
     */
    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * putAll replaces the rows of any header already present, and the whole flat list is rebuilt
     * rather than patched.
     */
    public void addSections(Map<H, R[]> newSections) {
        synchronized (sections) {
            sections.putAll(newSections);
            rebuild();
            notifyDataSetChanged();
        }
    }

    public void clearSections() {
        synchronized (sections) {
            sections.clear();
            rebuild();
            notifyDataSetChanged();
        }
    }

    /**
     * Headers give their index in headers, found by a linear search. Rows give their section
     * negated, e.g. a row in section 2 gives -2.
     */
    protected int getSectionIndex(int position) {
        Object item = items.get(position);
        return item.getClass().equals(headerClass) ?
                headers.indexOf(item) :
                -positionToSection.get(position);

    }

    /**
     * Uses the first item equal to the given row. After rebuild, position 0 is always a header, so
     * a row found there has index at least 1.
     */
    public boolean hasHeaderBefore(R item) {
        final int itemIndex = items.indexOf(item);
        if (itemIndex != -1) {
            if (items.size() > (itemIndex - 1)) {
                return isHeader(itemIndex - 1);
            }
        }
        return false;
    }

    @Override
    public Object[] getSections() {
        return headers.toArray();
    }

    /**
     * Example: {A:[r1, r2], B:[]} gives items [A, r1, r2, B], positionToSection {0:0, 1:0, 2:0,
     * 3:1} and sectionToPosition {0:0, 1:3}.
     */
    protected void rebuild() {
        synchronized (sections) {
            positionToSection.clear();
            sectionToPosition.clear();
            headers.clear();
            items.clear();
            int sectionIndex = 0, position = 0;
            for (H sectionHeader : sections.keySet()) {

                R[] rowList = sections.get(sectionHeader);

                sectionToPosition.put(sectionIndex, position);

                headers.add(sectionHeader);
                items.add(sectionHeader);

                positionToSection.put(position, sectionIndex);
                position++;

                if (rowList != null && rowList.length > 0) {
                    for (R aRowList : rowList) {
                        items.add(aRowList);
                        positionToSection.put(position, sectionIndex);
                        position++;
                    }
                }
                sectionIndex++;
            }
        }
    }

    /**
     * SparseIntArray.get returns 0 for an unknown key, so an out-of-range section maps to position
     * 0.
     */
    @Override
    public int getPositionForSection(int section) {
        return sectionToPosition.get(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        // Likewise, an unknown position maps to section 0.
        return positionToSection.get(position);
    }

    protected abstract View getHeaderView(H headerItem, int sectionIndex, int itemPosition, View convertView, ViewGroup parent);

    protected abstract View getRowView(R item, int sectionIndex, int itemPosition, View convertView, ViewGroup parent);
}
