#!/usr/bin/env python3
"""Prints the whole closure of the Android libraries (AARs) named in the pom's "aar roots" comment as a flat
list of <dependency> entries, each pinned to the highest version any library asks for, with its own
dependencies excluded: Maven alone can't resolve them (androidx poms name AARs as jars and pin exact ranges).
Usage: tools/flatten-aars.py g:a:v ... > list; paste it between the pom's "flat aars" markers."""
import os, re, subprocess, sys, xml.etree.ElementTree as ET

M2 = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'


def path(g, a, v, ext):
    return f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"


def fetch(g, a, v, ext):
    p = path(g, a, v, ext)
    if not os.path.exists(p):
        subprocess.run(['mvn', '-q', '-B', 'dependency:get', f'-Dartifact={g}:{a}:{v}:{ext}', '-Dtransitive=false'],
                       capture_output=True)
    return os.path.exists(p)


def vkey(v):
    return [int(x) if x.isdigit() else -1 for x in re.split(r'[.\-]', v)] + [0 if '-' in v else 1]


def deps(g, a, v):
    if not fetch(g, a, v, 'pom'):
        return [], 'jar'
    root = ET.parse(path(g, a, v, 'pom')).getroot()
    pk = root.findtext(f'{NS}packaging') or 'jar'
    out = []
    for d in root.findall(f'{NS}dependencies/{NS}dependency'):
        if (d.findtext(f'{NS}scope') or 'compile') not in ('compile', 'runtime'):
            continue
        if (d.findtext(f'{NS}optional') or 'false') == 'true':
            continue
        dv = (d.findtext(f'{NS}version') or '').strip('[]()').split(',')[0]
        if dv and '$' not in dv:
            out.append((d.findtext(f'{NS}groupId'), d.findtext(f'{NS}artifactId'), dv))
    return out, pk


best, todo, seen = {}, [tuple(x.split(':')) for x in sys.argv[1:]], set()
while todo:
    g, a, v = todo.pop()
    if (g, a, v) in seen:
        continue
    seen.add((g, a, v))
    if (g, a) not in best or vkey(v) > vkey(best[(g, a)][0]):
        ds, pk = deps(g, a, v)
        best[(g, a)] = (v, pk)
        todo.extend(ds)
for (g, a), (v, pk) in sorted(best.items()):
    if g.startswith('org.jetbrains'):
        continue  # the pom names Kotlin's own libraries itself
    t = 'aar' if pk == 'aar' or not fetch(g, a, v, 'jar') else 'jar'
    print(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
          + ('<type>aar</type>' if t == 'aar' else '') + '<exclusions><exclusion><groupId>*</groupId>'
          '<artifactId>*</artifactId></exclusion></exclusions></dependency>')
