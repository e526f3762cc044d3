#!/usr/bin/env python3
"""Adds to aapt's R.java files every field an AAR's R.txt names that aapt did not write
(resources dropped by filter-res.py): X_android_attr aliases X_attr where it exists, other ints 0,
int[] {}. The AARs' classes read these fields at run time.

Usage: fix-r.py <generated r dir> <unpacked aar dir>
"""
import os, re, sys

rdir, aars = sys.argv[1:3]
want = {}
for name in os.listdir(aars):
    rtxt = os.path.join(aars, name, 'R.txt')
    man = os.path.join(aars, name, 'AndroidManifest.xml')
    if not os.path.isfile(rtxt) or not os.path.isfile(man):
        continue
    m = re.search(r'package="([^"]+)"', open(man, encoding='utf-8').read())
    if not m:
        continue
    fields = want.setdefault(m.group(1), {})
    for line in open(rtxt):
        parts = line.split()
        if len(parts) >= 3:
            fields.setdefault(parts[1], {})[parts[2]] = parts[0]
added = 0
for pkg, types in want.items():
    path = os.path.join(rdir, *pkg.split('.'), 'R.java')
    if not os.path.isfile(path):
        continue
    src = open(path, encoding='utf-8').read()
    for typ, names in types.items():
        m = re.search(r'public static final class %s \{' % typ, src)
        if not m:
            src = src.rstrip().rstrip('}') + '    public static final class %s {\n    }\n}\n' % typ
            m = re.search(r'public static final class %s \{' % typ, src)
        end = src.index('\n    }', m.end())
        body = src[m.end():end]
        have = set(re.findall(r'public static (?:final )?int(?:\[\])? (\w+)\s*=', body))
        extra = []
        for n, kind in sorted(names.items()):
            if n in have:
                continue
            if kind == 'int[]':
                extra.append('        public static final int[] %s = {};' % n)
            else:
                alias = n.replace('_android_', '_', 1) if '_android_' in n else None
                val = alias if alias and alias in have else '0'
                extra.append('        public static final int %s = %s;' % (n, val))
            added += 1
        if extra:
            src = src[:end] + '\n' + '\n'.join(extra) + src[end:]
    open(path, 'w', encoding='utf-8').write(src)
print('fix-r: %d fields added' % added)
