#!/usr/bin/env python3
"""Keeps the resource ids that the first commit's R.java gives.

Reads src/main/java/com/dorrelin/ajapp/R.java and the app's res/, and writes values/public.xml
(and ids.xml for the pinned ids) into the folder given, for aapt to read ahead of the app's res.
A resource is pinned once res/ defines it (ids always). Attrs stay unpinned: aapt v1 needs them as
type 0x01, so their order in attrs.xml gives the styleable indices.
usage: pin-ids.py R.java res-dir out-res-dir
"""
import os
import re
import sys
from xml.sax.saxutils import quoteattr

r_java, res, out = sys.argv[1:4]
src = open(r_java, encoding="utf-8").read()

classes = {}
for m in re.finditer(r"public static final class (\w+)\s*\{(.*?)\n\s*\}", src, re.S):
    classes[m.group(1)] = m.group(2)

defined = {}  # type -> {normalized name: real name}
for root, _, files in os.walk(res):
    folder = os.path.basename(root)
    for f in files:
        path = os.path.join(root, f)
        kind = folder.split("-")[0]
        if kind in ("layout", "xml", "drawable", "anim", "mipmap", "menu", "raw", "color"):
            name = f.split(".")[0]
            defined.setdefault(kind, {})[name] = name
        if kind == "values" and f.endswith(".xml"):
            text = open(path, encoding="utf-8").read()
            for tag, attrs_text in re.findall(r'<(string|integer|style|attr|color|dimen|array|string-array|item)\b([^>]*)>', text):
                m = re.search(r'\bname="([^"]+)"', attrs_text)
                if not m:
                    continue
                name = m.group(1)
                if tag == "item":
                    t = re.search(r'\btype="(\w+)"', attrs_text)
                    tag = t.group(1) if t else "item"
                if tag == "string-array":
                    tag = "array"
                defined.setdefault(tag, {})[name.replace(".", "_")] = name

lines, ids = [], []
for kind in ("id", "integer", "layout", "string", "style", "xml"):
    for name, value in re.findall(r"int (\w+)\s*=\s*(0x[0-9a-fA-F]+)", classes.get(kind, "")):
        if kind == "id":
            ids.append(name)
            real = name
        else:
            real = defined.get(kind, {}).get(name)
            if real is None:
                continue
        lines.append('<public type="%s" name=%s id="%s"/>' % (kind, quoteattr(real), value.lower()))

os.makedirs(os.path.join(out, "values"), exist_ok=True)
with open(os.path.join(out, "values", "public.xml"), "w", encoding="utf-8") as f:
    f.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n")
    f.writelines("    %s\n" % line for line in lines)
    f.write("</resources>\n")
with open(os.path.join(out, "values", "ids.xml"), "w", encoding="utf-8") as f:
    f.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n")
    f.writelines('    <item type="id" name="%s"/>\n' % name for name in ids)
    f.write("</resources>\n")
