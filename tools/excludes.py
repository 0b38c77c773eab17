#!/usr/bin/env python3
"""The pom's one exclusion list: the first-commit files that do not compile yet.

  excludes.py fixpoint   compile the tree with javac (tools/javac-all.sh), drop each file with an
                         error, again until the rest compiles; write the list between the markers
                         of pom.xml (it only shrinks as gaps are filled)
  excludes.py filter     read paths on stdin, print those the pom builds
"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
POM = os.path.join(ROOT, 'pom.xml')
BEGIN, END = '<!-- excludes:begin -->', '<!-- excludes:end -->'
SRC = 'src/main/java/'


def listed():
    text = open(POM).read()
    block = text[text.index(BEGIN) + len(BEGIN):text.index(END)]
    return re.findall(r'<exclude>([^<]+)</exclude>', block)


def never():
    return [re.compile(l.strip()) for l in open(os.path.join(ROOT, 'tools/never-built.txt')) if l.strip()]


def write(paths):
    text = open(POM).read()
    s, e = text.index(BEGIN) + len(BEGIN), text.index(END)
    body = ''.join(f'\n                <exclude>{p}</exclude>' for p in sorted(paths))  # '$' as '?': Maven eats '$$'
    open(POM, 'w').write(text[:s] + body + '\n                ' + text[e:])


def fixpoint():
    out = '/tmp/excludes-fixpoint'
    base = [l.strip() for l in subprocess.run(
        ['bash', '-c', f"find src/main/java stubs/java target/generated-sources/r -name '*.java' 2>/dev/null"],
        cwd=ROOT, stdout=subprocess.PIPE, text=True).stdout.split() if l.strip()]
    pats = never()
    srcs = [p for p in base if not re.search(r'/[A-Za-z_]*\.[0-9]+\.java$', p) and not any(r.search(p) for r in pats)]
    dropped = set()
    cp = 'target/classes:' + open(os.path.join(ROOT, 'target/cp.txt')).read().strip()
    while True:
        os.makedirs(out, exist_ok=True)
        cur = [p for p in srcs if p not in dropped]
        open(out + '.srcs', 'w').write('\n'.join(cur) + '\n')
        r = subprocess.run(['javac', '-nowarn', '-proc:none', '-encoding', 'UTF-8', '-Xmaxerrs', '100000',
                            '-implicit:none', '-sourcepath', '', '-cp', cp, '-d', out, '@' + out + '.srcs'],
                           cwd=ROOT, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
        bad = set(m for m in re.findall(r'^(\S+\.java):\d+: error', r.stdout, re.M))
        print(f'{len(cur)} files, {len(bad)} with errors', file=sys.stderr)
        if r.returncode == 0 or not bad:
            break
        not_own = [b for b in bad if not b.startswith(SRC)]
        if not_own:
            print('errors outside src/main/java:', *sorted(not_own)[:20], sep='\n  ', file=sys.stderr)
        dropped |= bad
    if r.returncode != 0:
        print(r.stdout[-3000:], file=sys.stderr)
        sys.exit(1)
    write([p[len(SRC):].replace('$', '?') for p in dropped if p.startswith(SRC)])
    other = sorted(p for p in dropped if not p.startswith(SRC))
    if other:
        print('not compiling outside src/main/java:', *other, sep='\n  ', file=sys.stderr)
        sys.exit(2)


def filt():
    ex = set(SRC + p for p in listed())
    pats = never()
    for line in sys.stdin:
        p = line.strip()
        if p and p.replace('$', '?') not in ex and not any(r.search(p) for r in pats):
            print(p)


{'fixpoint': fixpoint, 'filter': filt}[sys.argv[1]]()
