#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml (and ids.xml: every id name the code holds): pins each id that the code holds as a number (`public static int x =
0x7fTTnnnn;` in the *Ids classes) to its resource, where src/main/res or an AAR's res (with a build dir as argument,
after generate-sources) defines it, so that R keeps the code's values. The type is the type byte's (aapt2's
alphabetical order of the original build). Prints the clashes: a name with two ids, an id with two names, and the
ids whose resource nobody defines yet (with -v)."""
import glob, os, re, sys
from collections import defaultdict

TYPES = ['anim', 'animator', 'array', 'attr', 'bool', 'color', 'dimen', 'drawable', 'font', 'fraction', 'id',
         'integer', 'interpolator', 'layout', 'macro', 'menu', 'mipmap', 'navigation', 'plurals', 'raw', 'string',
         'style', 'xml']
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
java = os.path.join(root, 'src/main/java')
pins, byid, undefined = {}, {}, []
for f in sorted(glob.glob(java + '/**/*.java', recursive=True)):
    for name, value in re.findall(r'public static\s+(?:final\s+)?int\s+(\w+)\s*=\s*(21\d{8}|0x7f[0-9a-fA-F]{6});', open(f).read()):
        value = int(value, 0)
        key = (TYPES[(value >> 16 & 0xff) - 1], name)
        rel = os.path.relpath(f, java)
        if pins.get(key, (value,))[0] != value:
            print(f'clash: {key[0]}/{name} is 0x{pins[key][0]:08x} in {pins[key][1]}, 0x{value:08x} in {rel}')
        elif byid.get(value, key) != key:
            print(f'clash: 0x{value:08x} is {byid[value][0]}/{byid[value][1]} and {key[0]}/{name} in {rel}')
        else:
            pins.setdefault(key, (value, rel))
            byid[value] = key

defined = {}
build = [a for a in sys.argv[1:] if not a.startswith('-')]
resdirs = [os.path.join(root, 'src/main/res')] + (glob.glob(os.path.join(build[0], 'aar-res', '*')) if build else [])
for res in resdirs:
    for d in os.listdir(res):
        for f in os.listdir(os.path.join(res, d)):
            if not d.startswith('values'):
                defined[d.split('-')[0], f.split('.')[0]] = f.split('.')[0]
                if d.startswith(('layout', 'menu', 'xml')):
                    defined.update((('id', i), i) for i in re.findall(r'"@\+id/(\w+)"', open(os.path.join(res, d, f)).read()))
            elif f != 'public.xml':
                text = open(os.path.join(res, d, f)).read()
                for tag, attrs in re.findall(r'<(\w[\w-]*)\b([^>]*?\bname="[^"]+")', text):
                    name = re.search(r'\bname="([^"]+)"', attrs).group(1)
                    kind = re.search(r'\btype="(\w+)"', attrs)
                    kind = kind.group(1) if kind else {'string-array': 'array', 'integer-array': 'array',
                                                       'declare-styleable': 'styleable'}.get(tag, tag)
                    defined.setdefault((kind, name.replace('.', '_')), name)

# the view and destination ids are plain names: defined here, all of them
ids = sorted(name for kind, name in pins if kind == 'id')
with open(os.path.join(root, 'src/main/res/values/ids.xml'), 'w') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- made by tools/public_ids.py -->\n<resources>\n')
    out.writelines(f'    <item type="id" name="{name}" />\n' for name in ids)
    out.write('</resources>\n')
defined.update((('id', name), name) for name in ids)
lines = []
for (kind, name), (value, rel) in sorted(pins.items(), key=lambda p: p[1][0]):
    if (kind, name) in defined:
        lines.append(f'    <public type="{kind}" name="{defined[kind, name]}" id="0x{value:08x}" />\n')
    else:
        undefined.append(f'{kind}/{name} ({rel})')
# aapt 1 fills the type ids that no pin names with the unpinned types, and wants attr or nothing in the first:
# so each type gets a pin of its own id (anim, the first, goes after the last)
pinned = {p.split('"')[1] for p in lines}
for kind in sorted({k for k, _ in defined if k in TYPES and k not in pinned}, key=TYPES.index):
    name = min(n for (k, _), n in defined.items() if k == kind)
    tid = TYPES.index(kind) + 1 if kind != 'anim' else len(TYPES) + 1
    lines.append(f'    <public type="{kind}" name="{name}" id="0x7f{tid:02x}0000" />\n')
with open(os.path.join(root, 'src/main/res/values/public.xml'), 'w') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- made by tools/public_ids.py -->\n<resources>\n')
    out.writelines(lines)
    out.write('</resources>\n')
print(f'{len(lines)} pinned, {len(undefined)} not defined in res')
if '-v' in sys.argv:
    print('\n'.join(undefined))
