#!/usr/bin/env python3
"""Copies an AAR's res/ into a form Debian's aapt v1 (Android 10) accepts.

Usage: filter-res.py <res dir> <out dir> <framework-res.apk>
- drops -v30 and newer resource dirs (API 30+ framework names)
- values: <id/> -> <item type="id"/>, <macro> inlined, attr format dropped on android: attrs,
  fraction dimens -> <item type="dimen" format="fraction">
- other dirs: forward @id/x -> @+id/x
- android: attributes the framework apk lacks are removed
"""
import os, re, subprocess, sys

src, out, fw = sys.argv[1:4]
cache = os.path.join(os.path.dirname(os.path.abspath(out)), 'framework-attrs.txt')
if not os.path.exists(cache):
    dump = subprocess.run(['aapt', 'dump', 'resources', fw], capture_output=True, text=True).stdout
    names = sorted(set(re.findall(r'spec resource 0x0101[0-9a-f]{4} android:attr/(\w+)', dump)))
    with open(cache, 'w') as f:
        f.write('\n'.join(names))
known = set(open(cache).read().split())

def api(d):
    m = re.search(r'-v(\d+)$', d)
    return int(m.group(1)) if m else 0

os.makedirs(out, exist_ok=True)
files = {}
macros = {}
for d in sorted(os.listdir(src)):
    if api(d) >= 30:
        continue
    for f in sorted(os.listdir(os.path.join(src, d))):
        p = os.path.join(src, d, f)
        if f.endswith('.xml'):
            t = open(p, encoding='utf-8').read()
            if d.startswith('values'):
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', t):
                    macros[m.group(1)] = m.group(2).strip()
            files[(d, f)] = t
        else:
            files[(d, f)] = open(p, 'rb').read()

def unknown_attr(m):
    return m.group(1) not in known

for (d, f), t in files.items():
    os.makedirs(os.path.join(out, d), exist_ok=True)
    p = os.path.join(out, d, f)
    if isinstance(t, bytes):
        open(p, 'wb').write(t)
        continue
    for _ in range(5):
        t = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
    if d.startswith('values'):
        t = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', t)
        t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
        t = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', t)
        t = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:\w+)"', r'<attr name="\1"', t)
        t = re.sub(r'<attr\s+name="(android:\w+)"\s+format="[^"]*"', r'<attr name="\1"', t)
        t = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', t)
        t = re.sub(r'\s*<attr name="android:(\w+)"\s*/>', lambda m: '' if unknown_attr(m) else m.group(0), t)
        t = re.sub(r'\s*<item name="android:(\w+)">[^<]*</item>', lambda m: '' if unknown_attr(m) else m.group(0), t)
    else:
        t = re.sub(r'"@id/', '"@+id/', t)
    t = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: '' if unknown_attr(m) else m.group(0), t)
    open(p, 'w', encoding='utf-8').write(t)
